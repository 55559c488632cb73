/*
 * Poll card fields: title, link, options, and file, channel and topic lists; two of these keep
 * snake_case names.
 */
package com.galvatro.model;

import java.util.List;

public class CreatePollCardParameter {
    public String title;
    public String url;
    public List<PollOption> options;
    public List<Integer> file_ids;
    public List<Integer> channel_ids;
    public List<String> topics;
}
