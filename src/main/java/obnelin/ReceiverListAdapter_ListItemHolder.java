/*
 * Java peer for a managed list-item holder. Class initialization registers it with the Mono
 * runtime, and constructing it creates the managed object paired with it. The reference list keeps
 * objects that the runtime adds from being collected.
 */
package obnelin;

public class ReceiverListAdapter_ListItemHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// This runs once, at class initialization, before any constructor can activate a managed
		// peer.
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemHolder, TerraFlex", ReceiverListAdapter_ListItemHolder.class, __md_methods);
	}


	public ReceiverListAdapter_ListItemHolder ()
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListItemHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemHolder, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The view argument is forwarded to the managed constructor that takes a View.
	 */
	public ReceiverListAdapter_ListItemHolder (android.view.View view)
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListItemHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemHolder, TerraFlex", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, so adding the same object twice stores it twice.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
