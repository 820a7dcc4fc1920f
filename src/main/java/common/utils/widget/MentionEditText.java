package common.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An edit box where "@name" mentions can be typed or appended; getMentionList (also under the
 * name getMentionNames) lists the mentions in the text in order.
 */
public class MentionEditText extends AppCompatEditText {
    private static final Pattern MENTION = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The mentions in the text, in order, without the '@' when excludeMentionCharacter is set. */
    public List<String> getMentionList(boolean excludeMentionCharacter) {
        List<String> mentions = new ArrayList<>();
        if (getText() == null) {
            return mentions;
        }
        Matcher matcher = MENTION.matcher(getText().toString());
        while (matcher.find()) {
            String mention = matcher.group();
            mentions.add(excludeMentionCharacter ? mention.substring(1) : mention);
        }
        return mentions;
    }

    public List<String> getMentionNames(boolean excludeMentionCharacter) {
        return getMentionList(excludeMentionCharacter);
    }
}
