/*
 * Turns a raw HTML page into an Article. parse() reads the title and description from the full
 * document, then strips noise: first whole tags, then elements whose class or id look like page
 * furniture. findTopCandidate then credits the parent and grandparent of each long enough
 * paragraph with points, and keeps the element whose total stays highest once its share of link
 * text is discounted. The chosen element, or the body if nothing scored, gets absolute link and
 * image URLs and fills content, text and excerpt. Article can finally wrap that content in a
 * standalone page with its own head and styling.
 */
package com.galvatro.feature.browser.view.readerview.extended;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reader view: picks the main article out of a web page and returns it as a plain, readable HTML
 * document. Page furniture (scripts, navigation, headers, footers, forms, ads) is dropped; the
 * element whose paragraphs carry the most text, with the fewest links, is kept as the article.
 */
public class Readability4JExtended {

    /**
     * These tags are removed before any scoring, so their text never adds to a candidate's score
     * or link density.
     */
    private static final String UNLIKELY_NODES = "script, style, noscript, iframe, form, nav, header, footer, aside, "
            + "button, input, select, textarea, svg, canvas, object, embed";

    /**
     * Tested with find() against the element's class and id joined by a space, so any substring
     * counts. A class "site-menu" matches "menu" and is removed, while "main-menu" also matches
     * MAYBE_CANDIDATE and is kept.
     */
    private static final Pattern UNLIKELY_CANDIDATES = Pattern.compile(
            "banner|breadcrumbs|combx|comment|community|cover-wrap|disqus|extra|footer|gdpr|header|legends|menu|related"
                    + "|remark|replies|rss|shoutbox|sidebar|skyscraper|social|sponsor|supplemental|ad-break|agegate"
                    + "|pagination|pager|popup|yom-remote|cookie|newsletter|share", Pattern.CASE_INSENSITIVE);

    /**
     * A match here vetoes removal by UNLIKELY_CANDIDATES. Since find() matches substrings, "and"
     * also hits words such as "sidebar-landing".
     */
    private static final Pattern MAYBE_CANDIDATE = Pattern.compile("and|article|body|column|content|main|shadow",
            Pattern.CASE_INSENSITIVE);

    /**
     * Used only by initialScore, which adds 25 on a match.
     */
    private static final Pattern POSITIVE = Pattern.compile(
            "article|body|content|entry|hentry|h-entry|main|page|pagination|post|text|blog|story",
            Pattern.CASE_INSENSITIVE);

    /**
     * Used only by initialScore, which subtracts 25 on a match. Both patterns can match one
     * element: a class "post-footer" gets -25 and +25, a net 0.
     */
    private static final Pattern NEGATIVE = Pattern.compile(
            "hidden|banner|combx|comment|com-|contact|foot|footer|footnote|gdpr|masthead|media|meta|outbrain|promo"
                    + "|related|scroll|share|shoutbox|sidebar|skyscraper|sponsor|shopping|tags|tool|widget",
            Pattern.CASE_INSENSITIVE);

    /**
     * Base URI for the parse; absUrl resolves relative href and src values against it.
     */
    private final String uri;
    private final String html;

    public Readability4JExtended(String uri, String html) {
        this.uri = uri;
        this.html = html;
    }

    /**
     * Extracts the article. When nothing readable is found, the page body is returned as it is.
     */
    public Article parse() {
        // Null html or uri is parsed as an empty string, so the document and its body still exist.
        Document document = Jsoup.parse(html != null ? html : "", uri != null ? uri : "");
        Article article = new Article(uri);
        // Title and description meta are read before any removal, so the cleanup below cannot lose
        // them.
        article.title = document.title();
        Element description = document.selectFirst("meta[name=description], meta[property=og:description]");
        if (description != null) {
            article.excerpt = description.attr("content");
        }

        // Runs before the class and id pass, so that pass and the scoring only see what is left.
        document.select(UNLIKELY_NODES).remove();
        // getAllElements returns a list collected up front that includes the body itself. Removing
        // an element inside the loop therefore does not change what is iterated. A page without a
        // body walks an empty list.
        for (Element element : document.body() != null ? document.body().getAllElements() : new Elements()) {
            String matchString = element.className() + " " + element.id();
            // The body and anchors are never removed here. A class "sidebar" with id "main" gives
            // the match string "sidebar main"; "main" matches MAYBE_CANDIDATE, so the element
            // stays.
            if (element != document.body() && !"a".equals(element.tagName())
                    && UNLIKELY_CANDIDATES.matcher(matchString).find()
                    && !MAYBE_CANDIDATE.matcher(matchString).find()) {
                element.remove();
            }
        }

        // Null only when no p, pre or td had 25 or more characters of text.
        Element best = findTopCandidate(document);
        if (best == null) {
            best = document.body();
        }
        if (best != null) {
            // Rewrites attributes in place on the live element, so outerHtml and text below see
            // the absolute URLs.
            makeLinksAbsolute(best);
            // outerHtml includes the winner's own tag, not just its children.
            article.content = best.outerHtml();
            article.textContent = best.text();
            // The first paragraph becomes the excerpt only when the page gave no description or an
            // empty one.
            if (article.excerpt == null || article.excerpt.isEmpty()) {
                Element firstParagraph = best.selectFirst("p");
                if (firstParagraph != null) {
                    article.excerpt = firstParagraph.text();
                }
            }
        }
        return article;
    }

    /**
     * Scores only the parent and grandparent of each qualifying p, pre or td, never the paragraph
     * itself. A 250-character paragraph with two commas scores 1 + 2 + min(floor(2.5), 3) = 5. Its
     * parent gets initialScore + 5 and its grandparent initialScore + 2.5. Points from several
     * paragraphs add up on a shared ancestor.
     */
    private Element findTopCandidate(Document document) {
        Map<Element, Double> scores = new HashMap<>();
        for (Element paragraph : document.select("p, pre, td")) {
            String text = paragraph.text();
            // Short fragments such as captions or bylines add nothing.
            if (text.length() < 25) {
                continue;
            }
            // The length bonus grows by one per full 100 characters and stops at 3, so any text of
            // 300 characters or more earns the same bonus.
            double score = 1 + commaCount(text) + Math.min(Math.floor(text.length() / 100d), 3);
            Element parent = paragraph.parent();
            if (parent == null) {
                continue;
            }
            addScore(scores, parent, score);
            Element grandParent = parent.parent();
            if (grandParent != null) {
                // The grandparent gets half the paragraph's points.
                addScore(scores, grandParent, score / 2);
            }
        }

        // top starts as null, so the first entry wins even with a zero or negative score. Later
        // entries replace it only when strictly greater. Ties therefore go to whichever entry the
        // HashMap happens to yield first.
        Element top = null;
        double topScore = 0;
        for (Map.Entry<Element, Double> entry : scores.entrySet()) {
            // Link-heavy blocks are scaled down. A raw score of 30 with 20% of its text inside
            // links becomes 30 × 0.8 = 24.
            double score = entry.getValue() * (1 - linkDensity(entry.getKey()));
            if (top == null || score > topScore) {
                top = entry.getKey();
                topScore = score;
            }
        }
        return top;
    }

    /**
     * The tag and class bonus from initialScore is applied once, the first time an element is
     * credited; later paragraphs only add their own points.
     */
    private void addScore(Map<Element, Double> scores, Element element, double score) {
        Double current = scores.get(element);
        if (current == null) {
            current = initialScore(element);
        }
        scores.put(element, current + score);
    }

    /**
     * Base weight from the tag plus class and id hints. A div with class "post-content" starts at
     * 5 + 25 = 30, while an h2 with class "widget" starts at -5 - 25 = -30.
     */
    private double initialScore(Element element) {
        double score = 0;
        switch (element.tagName()) {
            case "article":
            case "main":
                score += 10;
                break;
            case "div":
                score += 5;
                break;
            case "pre":
            case "td":
            case "blockquote":
                score += 3;
                break;
            case "address":
            case "ol":
            case "ul":
            case "dl":
            case "dd":
            case "dt":
            case "li":
            case "form":
                score -= 3;
                break;
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
            case "th":
                score -= 5;
                break;
            default:
                break;
        }
        String matchString = element.className() + " " + element.id();
        // The NEGATIVE and POSITIVE checks are independent, so both can apply.
        if (NEGATIVE.matcher(matchString).find()) {
            score -= 25;
        }
        if (POSITIVE.matcher(matchString).find()) {
            score += 25;
        }
        return score;
    }

    /**
     * Ratio of characters inside anchors to all characters of the element's text. An element with
     * no text returns 0, which avoids dividing by zero and leaves its score unscaled.
     */
    private double linkDensity(Element element) {
        int textLength = element.text().length();
        if (textLength == 0) {
            return 0;
        }
        int linkLength = 0;
        for (Element link : element.select("a")) {
            linkLength += link.text().length();
        }
        return (double) linkLength / textLength;
    }

    /**
     * Counts only the ASCII comma character.
     */
    private int commaCount(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ',') {
                count++;
            }
        }
        return count;
    }

    /**
     * Each href and src is replaced by its absolute form, resolved against the document's base
     * URI.
     */
    private void makeLinksAbsolute(Element element) {
        for (Element link : element.select("a[href]")) {
            link.attr("href", link.absUrl("href"));
        }
        for (Element image : element.select("img[src]")) {
            image.attr("src", image.absUrl("src"));
        }
    }

    /**
     * The extracted article.
     */
    public static class Article {
        /**
         * Only uri is set on construction. The other fields are assigned by
         * Readability4JExtended.parse and stay null when it finds nothing for them.
         */
        private final String uri;
        private String title;
        private String content;
        private String textContent;
        private String excerpt;

        Article(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The article as an HTML fragment, or null when the page had no body.
         */
        public String getContent() {
            return content;
        }

        public String getTextContent() {
            return textContent;
        }

        public String getExcerpt() {
            return excerpt;
        }

        /**
         * The article as a whole HTML document that declares UTF-8, headed by its title, ready for
         * WebView.loadDataWithBaseURL.
         */
        public String getContentWithUtf8Encoding() {
            // The head with charset, viewport and style is always emitted, even when title and
            // content are both missing.
            StringBuilder document = new StringBuilder();
            document.append("<html><head><meta charset=\"utf-8\"/>")
                    .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>")
                    .append("<style>body{font-family:sans-serif;line-height:1.6;margin:16px;}img{max-width:100%;height:auto;}</style>")
                    .append("</head><body>");
            if (title != null && !title.isEmpty()) {
                // The title is entity-escaped so it shows as text. content is appended as is,
                // because it is already HTML.
                document.append("<h1>").append(org.jsoup.nodes.Entities.escape(title)).append("</h1>");
            }
            // With no content the body holds at most the title heading.
            if (content != null) {
                document.append(content);
            }
            document.append("</body></html>");
            return document.toString();
        }
    }
}
