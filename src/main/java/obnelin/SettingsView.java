/*
 * Activity peer built on WebViewActivity whose onCreate is carried out by managed code.
 * Registration binds that single native method, and the constructor activates the managed
 * activity.
 */
package obnelin;

public class SettingsView
	extends obnelin.WebViewActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Single entry binding n_onCreate and its JNI signature to a managed handler getter.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.SettingsView, TerraFlex", SettingsView.class, __md_methods);
	}


	public SettingsView ()
	{
		super ();
		if (getClass () == SettingsView.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.SettingsView, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		// Forwards the bundle without a Java super call.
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
