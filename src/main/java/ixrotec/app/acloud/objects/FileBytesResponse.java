/*
 * Holds one downloaded file's name, type and content as strings.
 */
package ixrotec.app.acloud.objects;

/**
 * Carries one downloaded file: its name, type and base64 content.
 */
public class FileBytesResponse
{
    private String FileBytes;
    private String FileName;
    private String FileType;

    /**
     * Every field starts as an empty string, so a reply lacking one reads back as "" instead of
     * null.
     */
    public FileBytesResponse()
    {
        FileBytes = "";
        FileName = "";
        FileType = "";
    }

    public String getFileBytes() {
        return FileBytes;
    }

    public void setFileBytes(String fileBytes) {
        FileBytes = fileBytes;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }
}
