package io.rong.toolkit.emoticon;

/**
 * Told about the item chosen on an emoticon picker: the emoji's text, or "/DEL" for the delete
 * cell.
 */
public interface IEmoticonSelectedListener {

    void onEmojiSelected(String emoji);
}
