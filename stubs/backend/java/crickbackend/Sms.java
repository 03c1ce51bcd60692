// Stand-in for the SMS gateway the app's backend uses to send codes; not the real gateway.
// It only keeps each message in memory and prints it to stdout.
package crickbackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sms {
    /** Every message sent, in order: {mobile, text}. */
    public final List<String[]> sent = Collections.synchronizedList(new ArrayList<>());

    public synchronized void send(String mobile, String text) {
        sent.add(new String[]{mobile, text});
        System.out.println("[SMS to " + mobile + "] " + text);
    }

    /** The digits of the code in the last message sent to this mobile, or null if none was sent. */
    public synchronized String lastCode(String mobile) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(mobile)) {
                Matcher m = Pattern.compile("\\d+").matcher(sent.get(i)[1]);
                String code = null;
                while (m.find()) code = m.group();
                return code;
            }
        }
        return null;
    }
}
