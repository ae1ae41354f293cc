/*
 * STAND-IN for JMagick's magick.MagickImage: JMagick's jar and Debian's native library crash the
 * JVM in new MagickImage(info), so this small replacement does the called members' work for real.
 * It reads the image with TwelveMonkeys' JPEG reader (CMYK JPEGs included) or the JDK's ImageIO,
 * reports its colour space (12 for CMYK, 1 for RGB, as JMagick numbers them), converts CMYK to RGB
 * and writes the file.
 */
package magick;

import com.twelvemonkeys.imageio.plugins.jpeg.JPEGImageReaderSpi;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.spi.IIORegistry;
import javax.imageio.stream.ImageInputStream;

public class MagickImage {

	public static final int RGB_COLORSPACE = 1;
	public static final int CMYK_COLORSPACE = 12;

	private BufferedImage image;
	private int colorspace;
	private String fileName;

	public MagickImage(ImageInfo info) throws IOException {
		fileName = info.fileName;
		// The registered provider: a new one has no JDK reader to hand on to until it is registered.
		JPEGImageReaderSpi spi = IIORegistry.getDefaultInstance().getServiceProviderByClass(JPEGImageReaderSpi.class);
		ImageReader reader = spi.createReaderInstance();
		try (ImageInputStream in = ImageIO.createImageInputStream(new File(fileName))) {
			if (spi.canDecodeInput(in)) {
				reader.setInput(in);
				ColorSpace raw = reader.getRawImageType(0).getColorModel().getColorSpace();
				colorspace = raw.getType() == ColorSpace.TYPE_CMYK ? CMYK_COLORSPACE : RGB_COLORSPACE;
				image = reader.read(0);
			} else {
				image = ImageIO.read(new File(fileName));
				colorspace = RGB_COLORSPACE;
			}
		} finally {
			reader.dispose();
		}
		if (image == null)
			throw new IOException("Not an image: " + fileName);
	}

	public int getColorspace() {
		return colorspace;
	}

	/** Turns an image of the given colour space into RGB; an RGB image stays as it is. */
	public boolean transformRgbImage(int fromColorspace) {
		if (colorspace == fromColorspace && colorspace != RGB_COLORSPACE) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			rgb.getGraphics().drawImage(image, 0, 0, null);
			image = rgb;
			colorspace = RGB_COLORSPACE;
		}
		return true;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/** Writes the image to its file name, in the format its ending names. */
	public boolean writeImage(ImageInfo info) throws IOException {
		String format = fileName.toLowerCase().endsWith(".png") ? "png" : "jpg";
		return ImageIO.write(image, format, new File(fileName));
	}
}
