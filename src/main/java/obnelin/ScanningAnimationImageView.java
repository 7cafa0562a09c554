/*
 * Custom ImageView peer that the Mono runtime pairs with a managed view type. Its three
 * constructors mirror ImageView's own, so it can be made both from code and from layout inflation.
 * Each one activates the managed object with a signature that matches its arguments. The reference
 * list keeps objects added by the runtime reachable.
 */
package obnelin;

public class ScanningAnimationImageView
	extends android.widget.ImageView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The table is empty, so none of ImageView's methods are routed through this class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ScanningAnimationImageView, TerraFlex", ScanningAnimationImageView.class, __md_methods);
	}


	/**
	 * Constructor for creating the view from code with only a context.
	 */
	public ScanningAnimationImageView (android.content.Context context)
	{
		super (context);
		if (getClass () == ScanningAnimationImageView.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ScanningAnimationImageView, TerraFlex", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	/**
	 * Two-argument form used when the view is inflated from layout XML.
	 */
	public ScanningAnimationImageView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ScanningAnimationImageView.class) {
			// Parameter types in the signature are separated by colons, in the same order as the
			// argument array.
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ScanningAnimationImageView, TerraFlex", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * The theme style attribute is passed on to ImageView before the managed peer is activated.
	 */
	public ScanningAnimationImageView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ScanningAnimationImageView.class) {
			// defStyleAttr is boxed into an Integer in the array and matched to System.Int32 in
			// the signature.
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ScanningAnimationImageView, TerraFlex", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
