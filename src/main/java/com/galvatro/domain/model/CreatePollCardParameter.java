/*
 * Poll card data: a title, a URL, a PollOption list, and lists of file ids, channel ids and
 * topics.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CreatePollCardParameter implements Serializable {
    public String title;
    public String url;
    public List<PollOption> options;
    public List<Integer> file_ids;
    public List<Integer> channel_ids;
    public List<String> topics;
}
