package obnelin;

/**
 * Base class of the peers that extend it; what it adds is done in managed code.
 */
public class ActivityBaseEx
	extends android.app.Activity
{
}
