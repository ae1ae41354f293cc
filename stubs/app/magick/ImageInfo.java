/*
 * STAND-IN for JMagick's magick.ImageInfo (see MagickImage): names the image file to read or write.
 */
package magick;

public class ImageInfo {

	String fileName;

	public ImageInfo(String fileName) {
		this.fileName = fileName;
	}
}
