/*
 * Walks a Jsoup document's body depth-first and writes Markdown into one StringBuilder. convert
 * parses the input, and appendChildren and appendNode recurse through the nodes. inner renders an
 * element's children into a separate buffer so the caller can trim or wrap them before appending.
 * Block elements pad themselves with blank lines, and the top-level convert collapses the excess;
 * the list depth travels down the recursion to indent nested lists.
 */
package com.galvatro.util.RichTextEditorUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Converts the HTML that the rich text editor produces back to Markdown: headings, paragraphs and
 * line breaks, bold, italics, strike-through, links, images, lists, quotes and code.
 */
public class HTML2Md {

    private HTML2Md() {
    }

    /**
     * Converts an HTML fragment or document, read in the given charset, to Markdown.
     */
    public static String convert(String html, String charset) throws IOException {
        // Null input gives null rather than an empty string.
        if (html == null) {
            return null;
        }
        // The string is encoded and then decoded with the same charset; an unknown charset name
        // throws UnsupportedEncodingException, which is an IOException.
        Document document = Jsoup.parse(new ByteArrayInputStream(html.getBytes(charset)), charset, "");
        return convert(document);
    }

    public static String convert(Document document) {
        StringBuilder builder = new StringBuilder();
        appendChildren(document.body(), builder, 0);
        // Block cases stack blank lines, e.g. "<p>a</p><p>b</p>" yields "\n\na\n\n\n\nb\n\n"; runs
        // of three or more newlines shrink to one blank line and the trim leaves "a\n\nb".
        return builder.toString().replaceAll("\n{3,}", "\n\n").trim();
    }

    private static void appendChildren(Node parent, StringBuilder out, int listDepth) {
        List<Node> children = parent.childNodes();
        for (Node child : children) {
            appendNode(child, out, listDepth);
        }
    }

    private static String inner(Element element, int listDepth) {
        StringBuilder builder = new StringBuilder();
        appendChildren(element, builder, listDepth);
        return builder.toString();
    }

    private static void appendNode(Node node, StringBuilder out, int listDepth) {
        if (node instanceof TextNode) {
            out.append(((TextNode) node).text());
            return;
        }
        if (!(node instanceof Element)) {
            return;
        }
        Element element = (Element) node;
        String tag = element.tagName().toLowerCase();
        switch (tag) {
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                // The digit in the tag gives the level: "h3" gives '3' - '0' = 3, written as
                // "###".
                int level = tag.charAt(1) - '0';
                out.append("\n\n");
                for (int i = 0; i < level; i++) {
                    out.append('#');
                }
                out.append(' ').append(inner(element, listDepth).trim()).append("\n\n");
                break;
            case "p":
            case "div":
                out.append("\n\n").append(inner(element, listDepth).trim()).append("\n\n");
                break;
            case "br":
                // Two trailing spaces before the newline make a Markdown hard line break.
                out.append("  \n");
                break;
            case "hr":
                out.append("\n\n---\n\n");
                break;
            case "b":
            case "strong":
                appendWrapped(out, "**", inner(element, listDepth));
                break;
            case "i":
            case "em":
                appendWrapped(out, "*", inner(element, listDepth));
                break;
            case "s":
            case "strike":
            case "del":
                appendWrapped(out, "~~", inner(element, listDepth));
                break;
            case "code":
                // Inline code takes only the element's text, so markup nested inside it is
                // dropped.
                appendWrapped(out, "`", element.text());
                break;
            case "pre":
                out.append("\n\n```\n").append(element.text()).append("\n```\n\n");
                break;
            case "a":
                // Link text is rendered recursively, so "<a href="u"><b>x</b></a>" becomes
                // "[**x**](u)".
                out.append('[').append(inner(element, listDepth).trim()).append("](")
                        .append(element.attr("href")).append(')');
                break;
            case "img":
                out.append("![").append(element.attr("alt")).append("](")
                        .append(element.attr("src")).append(')');
                break;
            case "blockquote":
                String quoted = inner(element, listDepth).trim();
                // Each line of the quoted block gets its own "> " prefix, so multi-line quotes
                // stay quoted.
                out.append("\n\n> ").append(quoted.replace("\n", "\n> ")).append("\n\n");
                break;
            case "ul":
            case "ol":
                out.append('\n');
                int index = 1;
                // Only direct li children are written; other children are skipped and do not
                // advance the number, so an ol holding li, span, li numbers its items "1." and
                // "2.".
                for (Element item : element.children()) {
                    if (!"li".equalsIgnoreCase(item.tagName())) {
                        continue;
                    }
                    for (int i = 0; i < listDepth; i++) {
                        out.append("    ");
                    }
                    // Items are indented four spaces per enclosing level, and their content
                    // renders at listDepth + 1, so a ul inside a top-level li comes out as "    *
                    // item".
                    out.append("ol".equals(tag) ? (index++) + ". " : "* ")
                            .append(inner(item, listDepth + 1).trim()).append('\n');
                }
                out.append('\n');
                break;
            default:
                // Unlisted tags such as span or body add no syntax and only pass their children
                // through.
                appendChildren(element, out, listDepth);
                break;
        }
    }

    private static void appendWrapped(StringBuilder out, String marker, String text) {
        String trimmed = text.trim();
        // Blank content keeps its whitespace and gets no markers, so "<b> </b>" gives " " rather
        // than "** **"; otherwise the trim puts the markers against the text, e.g. "<b> x </b>"
        // gives "**x**" and loses the outer spaces.
        if (trimmed.isEmpty()) {
            out.append(text);
            return;
        }
        out.append(marker).append(trimmed).append(marker);
    }
}
