/*
 * Activity peer built on WebViewActivity whose onCreate runs in managed code. Registration binds
 * the one native callback, and construction activates the managed counterpart.
 */
package obnelin;

public class RtxSubscriptionView
	extends obnelin.WebViewActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// One entry, binding n_onCreate to its managed handler through its JNI signature.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.RtxSubscriptionView, TerraFlex", RtxSubscriptionView.class, __md_methods);
	}


	public RtxSubscriptionView ()
	{
		super ();
		if (getClass () == RtxSubscriptionView.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.RtxSubscriptionView, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		// The bundle is passed through as is. No Java-side super call is made.
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);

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
