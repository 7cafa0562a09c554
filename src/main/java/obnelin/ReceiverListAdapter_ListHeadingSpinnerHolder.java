/*
 * Java peer for a managed spinner-heading holder. Class loading registers it with the Mono
 * runtime. Construction creates the paired managed object, and a lazily built list holds
 * references that the managed side adds.
 */
package obnelin;

public class ReceiverListAdapter_ListHeadingSpinnerHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListHeadingSpinnerHolder, TerraFlex", ReceiverListAdapter_ListHeadingSpinnerHolder.class, __md_methods);
	}


	public ReceiverListAdapter_ListHeadingSpinnerHolder ()
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListHeadingSpinnerHolder.class) {
			// The empty signature string selects the managed constructor that takes no parameters.
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListHeadingSpinnerHolder, TerraFlex", "", this, new java.lang.Object[] {  });
		}
	}


	public ReceiverListAdapter_ListHeadingSpinnerHolder (android.view.View view)
	{
		super ();
		if (getClass () == ReceiverListAdapter_ListHeadingSpinnerHolder.class) {
			// The signature string names the managed parameter type. It lines up in order with the
			// argument array that carries view.
			mono.android.TypeManager.Activate ("Trimble.TFM.FieldApp.ReceiverListAdapter+ListHeadingSpinnerHolder, TerraFlex", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so an instance that never receives a reference
		// never allocates one.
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
