/*
 * Java peer for a managed list-item holder. It is registered with the Mono runtime when the class
 * initializes and activated in its constructors. Objects passed to monodroidAddReference stay
 * strongly reachable from it until they are cleared.
 */
package obnelin;

public class ReceiverListAdapter_ListItemCatalystHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// With an empty table, nothing here calls into native methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemCatalystHolder, TerraFlex", ReceiverListAdapter_ListItemCatalystHolder.class, __md_methods);
	}


	public ReceiverListAdapter_ListItemCatalystHolder ()
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListItemCatalystHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemCatalystHolder, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	public ReceiverListAdapter_ListItemCatalystHolder (android.view.View view)
	{
		super ();
		// The view is passed to the managed constructor whose single parameter is named in the
		// signature string.
		if (getClass () == ReceiverListAdapter_ListItemCatalystHolder.class) {
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListItemCatalystHolder, TerraFlex", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
		// Clearing releases every stored object but keeps the list for reuse. A call before any
		// add does nothing.
		if (refList != null)
			refList.clear ();
	}
}
