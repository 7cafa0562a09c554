/*
 * Java peer for a managed static list-item holder. It is registered with the Mono runtime on class
 * load and activated in each constructor. A lazily created list keeps added objects strongly
 * reachable.
 */
package obnelin;

public class ReceiverListAdapter_ListStaticItemHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Empty method table: there are no native callbacks to bind.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListStaticItemHolder, TerraFlex", ReceiverListAdapter_ListStaticItemHolder.class, __md_methods);
	}


	public ReceiverListAdapter_ListStaticItemHolder ()
	{
		super ();
		// The no-argument path passes an empty signature and an empty argument array.
		if (getClass () == ReceiverListAdapter_ListStaticItemHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListStaticItemHolder, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	public ReceiverListAdapter_ListStaticItemHolder (android.view.View view)
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListStaticItemHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListStaticItemHolder, TerraFlex", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The null check creates the list on the first call only, so later adds all go into the
		// same list.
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
