// Stand-in for the runtime of the tool that hid this app's strings. The hidden data was
// removed from every call, so it decodes nothing: each call gives an empty string.
package n;

public class NPStringFog {
    public static String decode(byte[] data, String key, Object... extra) {
        return "";
    }
}
