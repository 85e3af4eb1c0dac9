/*
 * Builds a SpannableString from a post's text in which each known topic's "#name" is coloured, or
 * made a tap target that opens that topic's page through ARouter. When links are made, the passed
 * TextView's movement method is switched, so the caller should set the returned text on that same
 * view.
 */
package com.elravo.liaoliao.broadcast.help;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.liaoliao.broadcast.entity.TopicBean;

import java.util.List;

/**
 * Marks the "#topic" words of a post's text.
 */
public class TopicItemClickUtils {

    /**
     * Each "#topic" of topics found in content is coloured; with clickable it opens that topic's
     * page, except the topic currentTopicId whose page is already shown.
     */
    public static CharSequence setTextView(String content, TextView contentTv, List<TopicBean> topics, boolean clickable, String currentTopicId) {
        // A null or empty text gives an empty string, and the TextView is left untouched.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        SpannableString text = new SpannableString(content);
        // Without topics the text comes back with no spans, and the movement method is left as it
        // was.
        if (topics == null) {
            return text;
        }
        for (TopicBean topic : topics) {
            if (TextUtils.isEmpty(topic.getTopic())) continue;
            String word = "#" + topic.getTopic();
            // Ids are compared as decimal strings, e.g. topic 12 matches "12"; a null
            // currentTopicId matches none, so every topic links.
            boolean link = clickable && !String.valueOf(topic.getId()).equals(currentTopicId);
            // Each search resumes past the previous match, e.g. "#a #a" with topic "a" marks 0–2
            // and 3–5; a topic that is a prefix of another also matches inside it.
            for (int start = content.indexOf(word); start >= 0; start = content.indexOf(word, start + word.length())) {
                // A new span per match, because setting the same span object again would move it
                // rather than add it.
                Object span = link ? new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouter.getInstance().build("/topic/topic_detail")
                                .withString("topicId", "" + topic.getId())
                                .withString("userId", "0")
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overriding without calling super drops the default link colour and
                        // underline, so links look like the plain coloured topics.
                        ds.setColor(Color.parseColor("#9580FF"));
                    }
                } : new ForegroundColorSpan(Color.parseColor("#9580FF"));
                text.setSpan(span, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // ClickableSpans only receive taps with LinkMovementMethod.
        if (clickable) {
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }
}
