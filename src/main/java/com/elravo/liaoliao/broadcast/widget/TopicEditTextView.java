package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.elravo.liaoliao.broadcast.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Post text with inline topics. A topic ("#name") is inserted as one coloured token that an edit
 * inside removes whole. On every change the listener gets the topic being typed: the text after
 * the "#" before the cursor, up to the cursor.
 */
public class TopicEditTextView extends AppCompatEditText {
    private IOnTopicChange onTopicChange;
    private String topicText = "";
    private boolean removing;

    public TopicEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (removing) {
                    return;
                }
                removing = true;
                for (TopicSpan span : s.getSpans(0, s.length(), TopicSpan.class)) {
                    int start = s.getSpanStart(span), end = s.getSpanEnd(span);
                    if (!span.topic.contentEquals(s.subSequence(start, end))) {
                        s.removeSpan(span);
                        s.delete(start, end);
                    }
                }
                removing = false;
                String typed = typedTopic() < 0 ? "" : s.subSequence(typedTopic() + 1, cursor()).toString();
                boolean isChange = !typed.equals(topicText);
                topicText = typed;
                if (onTopicChange != null) {
                    onTopicChange.onTopicChange(isChange, typed, s.subSequence(wordStart(), cursor()).toString());
                }
            }
        });
    }

    private int cursor() {
        return Math.max(getSelectionStart(), 0);
    }

    /**
     * Start of the word before the cursor (after the last blank).
     */
    private int wordStart() {
        int i = cursor();
        while (i > 0 && !Character.isWhitespace(getText().charAt(i - 1))) {
            i--;
        }
        return i;
    }

    /**
     * Index of the "#" that starts the topic being typed at the cursor, -1 when none.
     */
    private int typedTopic() {
        Editable s = getText();
        int i = s.toString().lastIndexOf('#', cursor() - 1);
        return i >= wordStart() && s.getSpans(i, i + 1, TopicSpan.class).length == 0 ? i : -1;
    }

    /**
     * The topics in the text, in order, each "#name".
     */
    public List<String> getTopics() {
        Editable s = getText();
        TopicSpan[] spans = s.getSpans(0, s.length(), TopicSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(s::getSpanStart));
        List<String> topics = new ArrayList<>();
        for (TopicSpan span : spans) {
            topics.add(span.topic);
        }
        return topics;
    }

    /**
     * Puts the topic (with or without "#") at the cursor, in place of the topic being typed there.
     */
    public void insertTopic(String topicName) {
        String topic = "#" + topicName.replaceFirst("^#", "").trim();
        SpannableString token = new SpannableString(topic + " ");
        token.setSpan(new TopicSpan(topic, ContextCompat.getColor(getContext(), R.color.color_9580FF)), 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end = cursor(), start = typedTopic() < 0 ? end : typedTopic();
        getText().replace(start, end, token);
        setSelection(start + token.length());
    }

    public void setOnTopicChange(IOnTopicChange onTopicChange) {
        this.onTopicChange = onTopicChange;
    }

    public interface IOnTopicChange {
        /**
         * @param isChange  the topic being typed is another than at the last change
         * @param topicText the topic being typed, without "#"
         * @param first     the word before the cursor
         */
        void onTopicChange(boolean isChange, String topicText, String first);
    }

    private static class TopicSpan extends ForegroundColorSpan {
        final String topic;

        TopicSpan(String topic, int color) {
            super(color);
            this.topic = topic;
        }
    }
}
