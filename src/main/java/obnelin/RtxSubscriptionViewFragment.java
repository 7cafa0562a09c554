/*
 * Fragment peer built on WebFormFragment that routes activity-created, save-state and destroy-view
 * callbacks to managed code. The static block registers those three native methods. The
 * constructor activates the managed fragment. The reference list keeps objects added by the
 * runtime alive.
 */
package obnelin;

public class RtxSubscriptionViewFragment
	extends obnelin.WebFormFragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Three entries, one for each overridden lifecycle callback. Each signature must match its
		// native declaration below.
		__md_methods = 
			"n_onActivityCreated:(Landroid/os/Bundle;)V:GetOnActivityCreated_Landroid_os_Bundle_Handler\n" +
			"n_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.RtxSubscriptionViewFragment, TerraFlex", RtxSubscriptionViewFragment.class, __md_methods);
	}


	public RtxSubscriptionViewFragment ()
	{
		super ();
		if (getClass () == RtxSubscriptionViewFragment.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.RtxSubscriptionViewFragment, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onActivityCreated (android.os.Bundle bundle)
	{
		// The saved-state bundle, which may be null, goes straight to the managed handler.
		n_onActivityCreated (bundle);
	}

	private native void n_onActivityCreated (android.os.Bundle bundle);


	@Override
	public void onSaveInstanceState (android.os.Bundle bundle)
	{
		// Anything written into the outgoing bundle is written by the managed handler.
		n_onSaveInstanceState (bundle);
	}

	private native void n_onSaveInstanceState (android.os.Bundle bundle);


	@Override
	public void onDestroyView ()
	{
		// A no-argument callback, matching the ()V signature in the table.
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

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
