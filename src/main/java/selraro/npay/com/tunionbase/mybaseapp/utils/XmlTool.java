/*
 * Flattens a one-level XML document into a map from each child element name to its text. A pull
 * parser walks the tokens while a depth counter keeps only content directly under the root. Any
 * parse error is rethrown as a RuntimeException carrying the cause.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

/**
 * xml解析
 */
public class XmlTool {

    /**
     * 把 <xml><a>1</a><b>2</b></xml> 这样的一层xml解析成 {a=1, b=2}
     * 格式不对时抛出 RuntimeException
     */
    public static HashMap<String, String> pull2xml(String xml) {
        HashMap<String, String> map = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Depth counts open elements: the root is 1 and its children 2. name holds the most
            // recent start tag.
            int depth = 0;
            String name = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                        || event == XmlPullParser.ENTITY_REF) {
                    // Text can arrive in several pieces (plain, CDATA, entity reference), so
                    // pieces are appended: <xml><a><![CDATA[x]]>y</a></xml> gives a=xy.
                    if (depth == 2 && name != null) {
                        String old = map.get(name);
                        map.put(name, old == null ? parser.getText() : old + parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An element with no text, such as <c/>, still gets an entry; one that already
                    // has text keeps it.
                    if (depth == 2 && !map.containsKey(parser.getName())) {
                        map.put(parser.getName(), "");
                    }
                    depth--;
                }
                // Unlike next(), nextToken() reports CDATA and entity references as their own
                // events, which the text branch collects.
                event = parser.nextToken();
            }
        } catch (Exception e) {
            throw new RuntimeException("xml解析错误: " + e.getMessage(), e);
        }
        return map;
    }
}
