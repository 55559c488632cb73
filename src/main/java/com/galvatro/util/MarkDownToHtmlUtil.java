/*
 * Turns markdown into Android text in two ways and converts HTML back to markdown. fromMarkdown
 * and markdownToHtmlString render with AndDown and then rewrite the HTML by string replacement.
 * Marker pairs for bold, underline and strike become tags, and list markup becomes numbered or
 * bulleted lines ending in <br/>. The setMarkdown methods and parseMarkdown instead turn '++'
 * pairs into <u> tags and pass the text to a MarkDownParser built with plugins. Link taps go
 * through a Web Risk check before a link opens. The string-rewriting methods catch exceptions and
 * return their latest intermediate value instead of failing.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.commonsware.cwac.anddown.AndDown;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.util.RichTextEditorUtil.HTML2Md;

import java.util.ArrayList;

import timber.log.Timber;

public class MarkDownToHtmlUtil {

  public static CharSequence fromMarkdown(String markdown) {
    // The added leading <br/> becomes one leading character after Html.fromHtml, and the
    // subSequence below drops it together with the last two characters.
    markdown = "<br/>" + markdown;
    CharSequence markDown = markdown;
    try {
      AndDown andDown = new AndDown();
      markdown = andDown.markdownToHtml(markdown);
      // Blank lines collapse to one newline, then each newline becomes <br />, since Html.fromHtml
      // treats raw newlines as plain whitespace.
      markdown = markdown.replace("\n\n", "\n");
      markdown = markdown.replace("\n", "<br />");
      // An asterisk followed by a space, or a lone asterisk between tags, is shown as a bold dot.
      markdown = markdown.replace("* ", "<strong>.</strong> ");
      markdown = markdown.replace(">*<", "><strong>.</strong><");
      markDown = Html.fromHtml(markdown);
      // For results shorter than three characters this throws, and the catch returns the uncut
      // Html.fromHtml result.
      markDown = markDown.subSequence(1, markDown.length() - 2);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Exception Caught in MarkDownTextToHtml " + e.getMessage());
      }
    }
    return markDown;
  }

  public static String markdownToHtmlString(String markdown) {
    try {
      if (markdown != null) {
        AndDown andDown = new AndDown();
        markdown = andDown.markdownToHtml(markdown);
        // Bold and underline markers become space-padded placeholder words before the other
        // replacements and are paired below. The padding disappears when each placeholder is
        // replaced by a tag.
        markdown = markdown.replace("**", " customAndroidBoldTag ");
        markdown = markdown.replace("++", " customAndroidUnderLineTag ");
        markdown = markdown.replace("\n", "<br/>");
        // Once newlines are <br/>, breaks right after <ol>, </ol>, <li> and </li> are removed, so
        // lists gain no extra blank lines.
        markdown = markdown.replace("ol><br/>", "ol>");
        markdown = markdown.replace("li><br/>", "li>");
        markdown = markdown.replace("<p>", "");
        markdown = markdown.replace("</p>", "");
        //Replace Strike Tag
        ArrayList<Integer> arrayList = findOccurrences(markdown, "~~");
        // Markers pair in order: the first becomes an opening tag, the second a closing tag, and
        // so on. replaceFirst always hits the leftmost remaining marker, so the stored positions
        // serve only as a count. With an odd count, the last marker stays an opening tag.
        boolean isStartingTag = true;
        for (Integer position : arrayList) {
          if (isStartingTag) {
            markdown = markdown.replaceFirst("~~", "<strike>");
            isStartingTag = false;
          } else {
            markdown = markdown.replaceFirst("~~", "</strike>");
            isStartingTag = true;
          }
        }

        //Replace Bold Tag
        arrayList = findOccurrences(markdown, " customAndroidBoldTag ");
        isStartingTag = true;
        for (Integer position : arrayList) {
          if (isStartingTag) {
            markdown = markdown.replaceFirst(" customAndroidBoldTag ", "<strong>");
            isStartingTag = false;
          } else {
            markdown = markdown.replaceFirst(" customAndroidBoldTag ", "</strong>");
            isStartingTag = true;
          }
        }

        //Replace Underline Tag
        arrayList = findOccurrences(markdown, " customAndroidUnderLineTag ");
        isStartingTag = true;
        for (Integer position : arrayList) {
          if (isStartingTag) {
            markdown = markdown.replaceFirst(" customAndroidUnderLineTag ", "<u>");
            isStartingTag = false;
          } else {
            markdown = markdown.replaceFirst(" customAndroidUnderLineTag ", "</u>");
            isStartingTag = true;
          }
        }

        ArrayList<Integer> orderedListStartTag = findOccurrences(markdown, "<ol>");
        ArrayList<Integer> orderedListEndTag = findOccurrences(markdown, "</ol>");

        ArrayList<Integer> unorderedListStartTag = findOccurrences(markdown, "<ul>");
        ArrayList<Integer> unorderedListEndTag = findOccurrences(markdown, "</ul>");

        // A missing list kind leaves its first position at 0. For example, with only an <ol> at
        // 10, the test 10 < 0 fails, so the empty unordered loop runs first and the ordered one
        // after it.
        Integer firstOrderedListStart = 0;
        if (orderedListStartTag != null && orderedListStartTag.size() >0) {
          firstOrderedListStart = orderedListStartTag.get(0);
        }

        Integer firstUnorderedListStart = 0;
        if (unorderedListStartTag != null && unorderedListStartTag.size()>0) {
          firstUnorderedListStart = unorderedListStartTag.get(0);
        }

        // The list kind that starts first in the string is converted first, then the other kind.
        if( firstOrderedListStart < firstUnorderedListStart ){ //Ordered List Starts First, then unordered
          int i=0;
          for (Integer position : orderedListStartTag) {
            // Expects the i-th start tag to pair with the i-th end tag. Positions are taken from
            // the current string before each list is converted.
            markdown = convertList(markdown, currentPosition(markdown, "<ol>", orderedListStartTag, i),
                currentPosition(markdown, "</ol>", orderedListEndTag, i),true);
            i++;
          }

          i=0;
          for (Integer position : unorderedListStartTag) {
            markdown = convertList(markdown, currentPosition(markdown, "<ul>", unorderedListStartTag, i),
                currentPosition(markdown, "</ul>", unorderedListEndTag, i),false);
            i++;
          }

        } else { //Unordered List Starts First, then Ordered
          int i=0;
          for (Integer position : unorderedListStartTag) {
            markdown = convertList(markdown, currentPosition(markdown, "<ul>", unorderedListStartTag, i),
                currentPosition(markdown, "</ul>", unorderedListEndTag, i),false);
            i++;
          }

          i=0;
          for (Integer position : orderedListStartTag) {
            markdown = convertList(markdown, currentPosition(markdown, "<ol>", orderedListStartTag, i),
                currentPosition(markdown, "</ol>", orderedListEndTag, i),true);
            i++;
          }
        }
      }
      // Cuts a leading "<br/>", its 5 characters.
      if (markdown != null && markdown.startsWith("<br/>"))
        markdown = markdown.substring(5);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Exception Caught in MarkDownTextToHtmlString " + e.getMessage());
      }
    }
    return markdown;
  }

  /**
   * Items between positionStart and positionEnd become "1. ", "2. ", ... or bullets, and each
   * </li> becomes <br/>. Each item is found among the remaining <li> tags by its index, less the
   * items already converted.
   */
  private static String convertList(String markdown, int positionStart, int positionEnd, boolean isOrderedList){
    try {
      // <li> positions come from the input once. Each conversion changes the text, so every item
      // is located again in a fresh search.
      ArrayList<Integer> orderedListLiStartTag  = findOccurrences(markdown, "<li>");
      boolean isUpdate = true;
      if(isOrderedList){
        int i=0;
        for (Integer position : orderedListLiStartTag) {
          if (position >= positionStart && position <= positionEnd) {
            i++;
            // Example with three items in range: the second item has original index 1 and i = 2,
            // so the fresh search is read at 1 - 2 + 1 = 0, the first <li> still left.
            int at = findOccurrences(markdown, "<li>").get(orderedListLiStartTag.indexOf(position) - i + 1);
            // The 4-character "<li>" is replaced by the item number and a dot, such as "3. ".
            markdown = markdown.substring(0, at) + i + ". " + markdown.substring(at + 4);
            // The closing tag is turned into a line break by replacing the first </li> still left
            // in the string.
            markdown = markdown.replaceFirst("</li>","<br/>");
          }
          // Removes the first remaining <ol> and </ol> once, triggered by the first <li> that lies
          // before positionStart.
          if(position < positionStart && isUpdate) {
            markdown = markdown.replaceFirst("<ol>", "");
            markdown = markdown.replaceFirst("</ol>", "");
            isUpdate= false;
          }
        }
      }else {
        int i=0;
        for (Integer position : orderedListLiStartTag) {
          if (position >= positionStart && position <= positionEnd) {
            i++;
            int at = findOccurrences(markdown, "<li>").get(orderedListLiStartTag.indexOf(position) - i + 1);
            // Unordered items get the bullet entity &#8226; followed by two spaces.
            markdown = markdown.substring(0, at) + "&#8226;" + "  " + markdown.substring(at + 4);
            markdown = markdown.replaceFirst("</li>", "<br/>");
          }
          if(position < positionStart && isUpdate){
            markdown = markdown.replaceFirst("<ul>","");
            markdown = markdown.replaceFirst("</ul>","");
            isUpdate= false;
          }
        }
      }
    }catch (Exception e){
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in convertOrderedList ==>> " + e.getMessage());
      }
    }

    return markdown;
  }


  /**
   * Tags removed by convertList are always the first remaining ones, so the index shifts down by
   * their count.
   */
  private static int currentPosition(String markdown, String tag, ArrayList<Integer> originalPositions, int index) {
    ArrayList<Integer> currentPositions = findOccurrences(markdown, tag);
    // Example: 3 <ol> tags originally, 1 already removed, so 2 remain, and index 2 reads
    // currentPositions at 2 - 3 + 2 = 1.
    return currentPositions.get(index - originalPositions.size() + currentPositions.size());
  }

  /**
   * Returns every start index where searchString matches, ignoring case and including overlaps, so
   * "~~" in "~~~" gives 0 and 1. A search string longer than the text gives no iterations, and a
   * null argument throws inside the try and yields an empty list.
   */
  private static ArrayList<Integer> findOccurrences(String text, String searchString)
  {
    ArrayList<Integer> occurrences = new ArrayList<>();
    try {
      final int length = searchString.length();
      final int last = text.length() - length + 1;

      for (int i = 0; i < last; i++)
        if (text.regionMatches(true, i, searchString, 0, length))
          occurrences.add(i);
    }catch (Exception e){
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in getOccurrencesPositionList ==>> " + e.getMessage());
      }
    }
    return occurrences;
  }

  public static String htmlToMarkdown(String html){
    // The inline italic style attribute is replaced by an <i> tag placed right after the element's
    // opening tag.
    html = html != null ? html.replace(" style=\"font-style: italic;\">", "><i>") : null;
    String oldString = html;
    try {
      if (html != null) {
        html = HTML2Md.convert(html, "UTF-8");
        html = html.replace("/*", "*");
      }
    } catch (Exception e) {
      Timber.e("Exception while converting the HTML to Markdown Text");
    }
    // html is null here only when the input was null, so null in gives null out. A failed
    // conversion returns the string with only the italic rewrite applied.
    return (html != null) ? html : oldString;
  }

  public static void setMarkdownTextWithLinks(Context context, TextView lTextView, String markDownText, String title, int lessonId) {
    if (markDownText != null) {
      // Underline markers are turned into <u> tags before parsing.
      markDownText = applyUnderlineTags(markDownText);
      MarkDownParser.Builder markDownParserBuilder = new MarkDownParser.Builder(context);
      markDownParserBuilder.addHtmlPlugin();
      markDownParserBuilder.addLinkifyPlugin();
      markDownParserBuilder.addStrikethroughPlugin();
      markDownParserBuilder.addLinkResolverPlugin();

      // Link taps go to handleLinkClick with this lesson id and title.
      markDownParserBuilder.setLinkClickListener((view, url) -> handleLinkClick(context, lessonId, title, view, url));
      MarkDownParser markDownParser = markDownParserBuilder.build();

      if (markDownParser != null) {
        Spanned spannedMarkDown = markDownParser.parseMarkdown(markDownText);

        if (spannedMarkDown != null) markDownParser.showMarkdown(lTextView, spannedMarkDown);
      }
    } else {
      // Null text clears the view instead of leaving earlier content.
      lTextView.setText("");
    }
  }

  private static void handleLinkClick(Context context, int lessonId, String title, View view, String url) {
    // mailto: links open an email intent built from the parsed address, subject, body and cc. Any
    // other non-empty URL is checked with Web Risk first.
    if (PresentationUtility.hasText(url) && url.startsWith("mailto:")) {
      MailTo mt = MailTo.parse(url);
      Intent i = BrowserUtility.createEmailIntent(mt.getTo(),
          mt.getSubject(),
          mt.getBody(),
          mt.getCc());
      context.startActivity(i);
    } else if (PresentationUtility.hasText(url)) {
      WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
      webRiskMiddleware.initialize();
      // Checks the URL with Web Risk before opening it
      webRiskMiddleware.checkUrl(context, lessonId, url, contentStatus -> handleWebRiskResult(context, url, title, lessonId, contentStatus));
    }
  }

  /**
   * Opens the link only when the Web Risk check reports it may be opened.
   */
  private static void handleWebRiskResult(Context context, String url, String title, int lessonId, boolean contentStatus) {
    if (contentStatus) {
      PresentationUtility.openLink(context, url, title, lessonId);
    }
  }

  /**
   * Sets the markdown Html content and truncate it to maxLines.
   */
  public static void setMarkdownTextTruncated(Context context, TextView lTextView, String markDownText) {
    if (markDownText != null) {
      markDownText = applyUnderlineTags(markDownText);

      MarkDownParser.Builder markDownParserBuilder = new MarkDownParser.Builder(context);
      markDownParserBuilder.addHtmlPlugin();
      markDownParserBuilder.addStrikethroughPlugin();
      markDownParserBuilder.addLinkResolverPlugin();

      // No click listener is set and no linkify plugin is added, unlike setMarkdownTextWithLinks.
      markDownParserBuilder.setLinkClickListener(null);
      MarkDownParser markDownParser = markDownParserBuilder.build();

      if (markDownParser != null) {
        Spanned spannedMarkDown = markDownParser.parseMarkdown(markDownText);

        if (spannedMarkDown != null) {
          markDownParser.showMarkdown(lTextView, spannedMarkDown);

          // Truncation waits for layout, because the line count is known only once the TextView is
          // laid out. The listener removes itself so it runs a single time.
          lTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              lTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              final int maxLines = lTextView.getMaxLines();
              final Layout layout = lTextView.getLayout();

              if (layout != null && layout.getLineCount() > maxLines) {
                final int cutoffOffset = layout.getLineEnd(maxLines - 1);
                lTextView.setText(lTextView.getText().subSequence(0, Math.max(0, cutoffOffset - 3)), TextView.BufferType.SPANNABLE);

                lTextView.append("...");
              }
            }
          });
        }
      }
    } else {
      lTextView.setText("");
    }
  }

  /**
   * Returns null for null text. Uses the linkify and strikethrough plugins but adds no link
   * resolver and sets no click listener.
   */
  public static Spanned parseMarkdown(Context context, String markDownText) {
    Spanned spannedMarkDown = null;
    if (markDownText != null) {
      markDownText = applyUnderlineTags(markDownText);
      MarkDownParser.Builder markDownParserBuilder = new MarkDownParser.Builder(context);
      markDownParserBuilder.addHtmlPlugin();
      markDownParserBuilder.addLinkifyPlugin();
      markDownParserBuilder.addStrikethroughPlugin();
      MarkDownParser markDownParser = markDownParserBuilder.build();
      if (markDownParser != null) {
        spannedMarkDown = markDownParser.parseMarkdown(markDownText);
      }
    }
    return spannedMarkDown;
  }

  /**
   * "++" markers pair into <u> and </u>. An opening tag is written only if another marker follows,
   * so an unpaired last marker is written back as "++".
   */
  private static String applyUnderlineTags(String markDownText) {
    markDownText = markDownText.replace("++", " customAndroidUnderLineTag ");
    ArrayList<Integer> arrayList = findOccurrences(markDownText, " customAndroidUnderLineTag ");
    boolean isStartingTag = true;
    int i = 0;
    for (Integer position : arrayList) {

      // Example with three markers: they give <u>, then </u>, and the third becomes "++" again
      // because it sits in an opening position with no marker after it.
      if (isStartingTag && (i + 1) < arrayList.size()) {
        markDownText = markDownText.replaceFirst(" customAndroidUnderLineTag ", "<u>");
        isStartingTag = false;

      } else if (!isStartingTag) {
        markDownText = markDownText.replaceFirst(" customAndroidUnderLineTag ", "</u>");
        isStartingTag = true;
      } else {
        markDownText = markDownText.replaceFirst(" customAndroidUnderLineTag ", "++");
      }
      i++;
    }

    return markDownText;
  }
}
