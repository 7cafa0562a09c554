package obnelin;

/**
 * Base of the peers that extend it; it adds nothing on the Java side.
 */
public class WebViewActivity
	extends obnelin.ActivityBaseEx
{
}
