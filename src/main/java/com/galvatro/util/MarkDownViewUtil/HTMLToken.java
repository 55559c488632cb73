package com.galvatro.util.MarkDownViewUtil;

/**
 * <p>
 * Represents a single token that can be either HTML tag or HTML text (not a tag). Given some
 * formatted HTML String, we can use this class to represent each section, so that we know what is
 * an actual text (as opposed to HTML tags)
 * </p>
 */
public class HTMLToken {
    /**
     * Set only through ofTag or ofText, and no setter exists, so a token never changes kind or
     * content.
     */
    private boolean tag;
    private String content;

    /**
     * Constructs a new HTMLToken
     *
     * @param tag was this token HTML tag?
     * @param content token content
     */
    private HTMLToken(boolean tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    /**
     * Constructs new HTMLToken
     *
     * @param content token content
     * @return a token representing an HTML tag
     */
    public static HTMLToken ofTag(String content) {
        return new HTMLToken(true, content);
    }

    /**
     * Constructs new HTMLToken
     *
     * @param content token content
     * @return a token representing HTML text
     */
    public static HTMLToken ofText(String content) {
        return new HTMLToken(false, content);
    }

    /**
     * Checks if this token is an HTML tag
     *
     * @return true if this token is an HTML tag (as opposed to an HTML text)
     */
    public boolean isTag() {
        return tag;
    }

    /**
     * Get content
     *
     * @return HTML token content
     */
    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // For example, tag "<b>" prints as "tag: <b>" and text "Hi" as "text: Hi".
        return (isTag() ? "tag" : "text") + ": " + getContent();
    }
}
