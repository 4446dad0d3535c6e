/*
 * String constants that name the video and GIF media types.
 */
package app.preview;

public class MediaTypes
{
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_GIF = "gif";
}
