/*
 * Six consecutive integer request codes, 11 through 16, each distinct so their results can be told
 * apart.
 */
package app.preview;

public class PreviewRequestCodes
{
    public static final int requestCode1 = 11;
    public static final int requestCode2 = 12;
    public static final int requestCode3 = 13;
    public static final int requestCode4 = 14;
    public static final int requestCode5 = 15;
    public static final int requestCode6 = 16;
}
