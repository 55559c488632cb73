// Stand-in for CWAC AndDown (com.commonsware.cwac:anddown): a small Markdown to HTML converter.
package com.commonsware.cwac.anddown;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles what the app's texts use: paragraphs, "#" headers (a space after the hashes, so hashtags
 * stay text), bullet and numbered lists, horizontal rules, hard breaks (two trailing spaces),
 * **strong**, *em*, `code`, links, images, autolinks and inline HTML, which passes through.
 * Other syntax (~~, ++, code blocks, quotes) is left as text. Each block ends with a newline.
 */
public class AndDown {
    private static final Pattern HEADER = Pattern.compile("^ {0,3}(#{1,6})\\s+(.*?)(\\s+#+)?\\s*$");
    private static final Pattern RULE = Pattern.compile("^ {0,3}([-*_])(\\s*\\1){2,}\\s*$");
    private static final Pattern BULLET = Pattern.compile("^ {0,3}[*+-]\\s+(.*)$");
    private static final Pattern NUMBER = Pattern.compile("^ {0,3}\\d+\\.\\s+(.*)$");
    private static final Pattern CODE = Pattern.compile("(`+)(.+?)\\1");
    private static final Pattern TAG = Pattern.compile("<(https?://[^\\s>]+)>|<[a-zA-Z/!?][^<>]*>");
    private static final Pattern LINK = Pattern.compile("(!?)\\[([^\\]]*)\\]\\(\\s*([^\\s)]*)(?:\\s+\"([^\"]*)\")?\\s*\\)");
    private static final Pattern STRONG = Pattern.compile("(\\*\\*|__)(?=\\S)(.+?)(?<=\\S)\\1");
    private static final Pattern EM = Pattern.compile("\\*(?=[^\\s*])(.+?)(?<=[^\\s*])\\*|(?<!\\w)_(?=[^\\s_])(.+?)(?<=[^\\s_])_(?!\\w)");
    private static final Pattern TOKEN = Pattern.compile("\u0001(\\d+)\u0002");

    public String markdownToHtml(String raw) {
        StringBuilder out = new StringBuilder();
        List<String> paragraph = new ArrayList<>();
        List<String> items = new ArrayList<>();
        String list = null;
        boolean blank = false;
        for (String line : raw.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
            Matcher bullet = BULLET.matcher(line), number = NUMBER.matcher(line);
            String kind = RULE.matcher(line).matches() ? null : bullet.matches() ? "ul" : number.matches() ? "ol" : null;
            if (line.trim().isEmpty()) {
                flushParagraph(out, paragraph);
                blank = true;
                continue;
            }
            if (list != null && !list.equals(kind) && (blank || kind != null || RULE.matcher(line).matches()
                    || HEADER.matcher(line).matches())) {
                flushList(out, list, items);
                list = null;
            }
            blank = false;
            Matcher header = HEADER.matcher(line);
            if (kind != null) {
                flushParagraph(out, paragraph);
                list = kind;
                items.add((kind.equals("ul") ? bullet : number).group(1));
            } else if (list != null) {
                int last = items.size() - 1;
                items.set(last, items.get(last) + "\n" + line.trim());
            } else if (RULE.matcher(line).matches()) {
                flushParagraph(out, paragraph);
                out.append("<hr>\n");
            } else if (header.matches()) {
                flushParagraph(out, paragraph);
                int level = header.group(1).length();
                out.append("<h").append(level).append('>').append(inline(header.group(2)))
                        .append("</h").append(level).append(">\n");
            } else {
                paragraph.add(line);
            }
        }
        flushParagraph(out, paragraph);
        if (list != null) flushList(out, list, items);
        return out.toString();
    }

    private void flushParagraph(StringBuilder out, List<String> lines) {
        if (lines.isEmpty()) return;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            boolean hardBreak = i < lines.size() - 1 && line.endsWith("  ");
            text.append(i == 0 ? line.trim() : line.replaceAll("\\s+$", "")).append(hardBreak ? "<br>\n" : "\n");
        }
        out.append("<p>").append(inline(text.toString().trim())).append("</p>\n");
        lines.clear();
    }

    private void flushList(StringBuilder out, String tag, List<String> items) {
        out.append('<').append(tag).append(">\n");
        for (String item : items) out.append("<li>").append(inline(item.trim())).append("</li>\n");
        out.append("</").append(tag).append(">\n");
        items.clear();
    }

    /** Spans that must not be touched again (code, tags, links) are swapped for numbered tokens. */
    private String inline(String text) {
        List<String> saved = new ArrayList<>();
        Matcher m = CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, save(saved, "<code>" + escape(m.group(2).trim(), true) + "</code>"));
        text = m.appendTail(sb).toString();

        m = TAG.matcher(text);
        sb = new StringBuffer();
        while (m.find()) {
            String url = m.group(1);
            m.appendReplacement(sb, save(saved, url != null ? "<a href=\"" + url + "\">" + url + "</a>" : m.group()));
        }
        text = escape(m.appendTail(sb).toString(), false);

        m = LINK.matcher(text);
        sb = new StringBuffer();
        while (m.find()) {
            String title = m.group(4) != null ? " title=\"" + m.group(4) + "\"" : "";
            String html = m.group(1).isEmpty()
                    ? "<a href=\"" + m.group(3) + "\"" + title + ">" + emphasis(m.group(2)) + "</a>"
                    : "<img src=\"" + m.group(3) + "\" alt=\"" + m.group(2) + "\"" + title + ">";
            m.appendReplacement(sb, save(saved, html));
        }
        text = emphasis(m.appendTail(sb).toString());

        for (m = TOKEN.matcher(text); m.find(); m = TOKEN.matcher(text)) {
            sb = new StringBuffer();
            do {
                m.appendReplacement(sb, Matcher.quoteReplacement(saved.get(Integer.parseInt(m.group(1)))));
            } while (m.find());
            text = m.appendTail(sb).toString();
        }
        return text;
    }

    private static String save(List<String> saved, String html) {
        saved.add(html);
        return "\u0001" + (saved.size() - 1) + "\u0002";
    }

    private static String emphasis(String text) {
        text = STRONG.matcher(text).replaceAll("<strong>$2</strong>");
        Matcher m = EM.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String inner = m.group(1) != null ? m.group(1) : m.group(2);
            m.appendReplacement(sb, Matcher.quoteReplacement("<em>" + inner + "</em>"));
        }
        return m.appendTail(sb).toString();
    }

    /** Escapes a lone "&" and a "<" that starts no tag; in code spans everything is escaped. */
    private static String escape(String text, boolean all) {
        if (all) return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return text.replaceAll("&(?!#?\\w+;)", "&amp;").replaceAll("<(?![a-zA-Z/!?\u0001])", "&lt;");
    }
}
