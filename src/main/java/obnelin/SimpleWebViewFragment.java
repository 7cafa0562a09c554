/*
 * Fragment peer built on FragmentBase whose view creation and activity-created callbacks run in
 * managed code. Registration binds both native methods. The constructor activates the managed
 * fragment. The reference list keeps objects added by the runtime reachable.
 */
package obnelin;

public class SimpleWebViewFragment
	extends obnelin.FragmentBase
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The onCreateView signature takes a LayoutInflater, a ViewGroup and a Bundle, and returns
		// a View, after the closing parenthesis.
		__md_methods = 
			"n_onActivityCreated:(Landroid/os/Bundle;)V:GetOnActivityCreated_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.SimpleWebViewFragment, TerraFlex", SimpleWebViewFragment.class, __md_methods);
	}


	public SimpleWebViewFragment ()
	{
		super ();
		if (getClass () == SimpleWebViewFragment.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.SimpleWebViewFragment, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onActivityCreated (android.os.Bundle bundle)
	{
		// The bundle is forwarded unchanged to the managed handler.
		n_onActivityCreated (bundle);
	}

	private native void n_onActivityCreated (android.os.Bundle bundle);


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle bundle)
	{
		// The returned view is whatever the managed implementation builds. Java adds nothing to
		// it.
		return n_onCreateView (inflater, container, bundle);
	}

	/**
	 * Unlike the void callbacks, this native method returns a value, an android.view.View.
	 */
	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle bundle);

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
