/*
 * Fragment peer built on WebFormFragment that sends four lifecycle callbacks to managed code:
 * activity created, save state, destroy view and resume. Class registration binds all four native
 * methods. Construction activates the managed fragment. A reference list holds objects supplied by
 * the runtime.
 */
package obnelin;

public class SettingsViewFragment
	extends obnelin.WebFormFragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Four entries. Each one needs a native declaration with exactly this name and signature
		// below.
		__md_methods = 
			"n_onActivityCreated:(Landroid/os/Bundle;)V:GetOnActivityCreated_Landroid_os_Bundle_Handler\n" +
			"n_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.SettingsViewFragment, TerraFlex", SettingsViewFragment.class, __md_methods);
	}


	public SettingsViewFragment ()
	{
		super ();
		if (getClass () == SettingsViewFragment.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.SettingsViewFragment, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onActivityCreated (android.os.Bundle bundle)
	{
		// The bundle goes to the managed handler unchanged.
		n_onActivityCreated (bundle);
	}

	private native void n_onActivityCreated (android.os.Bundle bundle);


	@Override
	public void onSaveInstanceState (android.os.Bundle bundle)
	{
		n_onSaveInstanceState (bundle);
	}

	private native void n_onSaveInstanceState (android.os.Bundle bundle);


	@Override
	public void onDestroyView ()
	{
		// Teardown of the view hierarchy is left entirely to the managed handler.
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();


	@Override
	public void onResume ()
	{
		// onResume has no arguments, matching the ()V entry, and makes no Java super call.
		n_onResume ();
	}

	private native void n_onResume ();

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
