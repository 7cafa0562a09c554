/*
 * Checks the Java peer classes against the runtime entry points they call, by reading what those
 * entry points log under the monodroid tag. It covers registration when a class loads, activation
 * only when exactly that class is constructed, forwarding of callbacks to native methods, and
 * pinning references on a peer until they are cleared.
 */
package obnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Each test touches its own peer class, so that class registers during that test. */
@RunWith(RobolectricTestRunner.class)
public class PeerTest {

    /**
     * Keeps just the message text, so it can be matched with regular expressions.
     */
    private static List<String> runtimeLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("monodroid")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loadingPeerRegistersItsTypeAndForwardedMethods() throws Exception {
        // Loading and initialising the class, without creating an instance, registers it, and the
        // log must hold exactly that one line.
        Class.forName("obnelin.RtxSubscriptionViewFragment");
        List<String> log = runtimeLog();
        assertEquals(1, log.size());
        // The managed type and assembly names are matched loosely as \S+ and \w+. The method list
        // is the name before each ':' of the registered entries, in their given order.
        assertTrue(log.get(0), log.get(0).matches("register \\S+\\.RtxSubscriptionViewFragment, \\w+"
                + " for obnelin.RtxSubscriptionViewFragment: n_onActivityCreated n_onSaveInstanceState n_onDestroyView"));
    }

    @Test
    public void constructingActivatesExactClassOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // An anonymous subclass must not activate, since activation is tied to the exact class, so
        // no activate line may appear at all.
        new ScanningAnimationImageView(context, null) { };
        assertFalse(runtimeLog().toString(), runtimeLog().toString().contains("activate"));

        // Constructing the class itself logs an activation that names the constructor's managed
        // signature and its two arguments.
        new ScanningAnimationImageView(context, null);
        List<String> log = runtimeLog();
        assertTrue(log.toString(), log.get(log.size() - 1).matches("activate \\S+\\.ScanningAnimationImageView, \\w+ "
                + Pattern.quote("(Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android) with 2 argument(s)")));
    }

    @Test
    public void callbackForwardsToItsNativeMethod() {
        try {
            // No managed handler is bound, so the forwarded call ends in an UnsatisfiedLinkError
            // naming n_onResume, which shows onResume forwards to that native method.
            new SettingsViewFragment().onResume();
            fail("onResume reached no managed handler");
        } catch (UnsatisfiedLinkError boundary) {
            assertTrue(boundary.getMessage(), boundary.getMessage().contains("n_onResume"));
        }
    }

    @Test
    public void referenceStaysReachableUntilCleared() throws Exception {
        ReceiverListAdapter_ListItemHolder peer = new ReceiverListAdapter_ListItemHolder();
        Object held = new Object();
        WeakReference<Object> ref = new WeakReference<>(held);
        // The peer keeps a strong reference to the object, so a collection must not clear the weak
        // reference.
        peer.monodroidAddReference(held);
        held = null;
        System.gc();
        assertNotNull(ref.get());

        peer.monodroidClearReferences();
        // System.gc is only a request, so it is repeated up to 20 times, 10 ms apart, until the
        // released object is collected.
        for (int i = 0; i < 20 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(ref.get());
    }
}
