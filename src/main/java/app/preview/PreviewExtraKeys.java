/*
 * String key constants for preview and puzzle data: the album item and photo indices, a done-click
 * flag, the puzzle files, the save directory, the file name prefix and a photo-type flag.
 */
package app.preview;

public class PreviewExtraKeys
{
    public static final String KEY_PREVIEW_ALBUM_ITEM_INDEX = "keyOfPreviewAlbumItemIndex";
    public static final String KEY_PREVIEW_PHOTO_INDEX = "keyOfPreviewPhotoIndex";
    public static final String KEY_PREVIEW_CLICK_DONE = "keyOfPreviewClickDone";
    public static final String KEY_PUZZLE_FILES = "keyOfPuzzleFiles";
    public static final String KEY_PUZZLE_SAVE_DIR = "keyOfPuzzleSaveDir";
    public static final String KEY_PUZZLE_SAVE_NAME_PREFIX = "keyOfPuzzleSaveNamePrefix";
    public static final String KEY_PUZZLE_FILES_TYPE_IS_PHOTO = "keyOfPuzzleFilesTypeIsPhoto";
}
