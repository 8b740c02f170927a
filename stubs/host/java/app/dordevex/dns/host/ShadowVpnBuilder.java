// Stands in for the VPN device: a shadow of VpnService.Builder whose establish() hands out one end of a pair of
// connected UDP channels on 127.0.0.1, non-blocking as a tun is: each read is one packet, an empty read returns 0
package app.dordevex.dns.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

import sun.misc.Unsafe;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** The run's end of the device: write IP packets into it, read the replies from it. */
    public static DatagramChannel device;

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        InetSocketAddress local = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        final DatagramChannel app = DatagramChannel.open().bind(local);
        device = DatagramChannel.open().bind(local);
        app.connect(device.getLocalAddress()).configureBlocking(false);
        device.connect(app.getLocalAddress());
        // The socket's own descriptor: no public API hands it out, Unsafe reads the field.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe u = (Unsafe) f.get(null);
        final FileDescriptor fd = (FileDescriptor) u.getObject(app, u.objectFieldOffset(app.getClass().getDeclaredField("fd")));
        return new ParcelFileDescriptor((ParcelFileDescriptor) null) {
            @Override
            public FileDescriptor getFileDescriptor() {
                return fd;
            }

            @Override
            public void close() throws java.io.IOException {
                app.close();
            }
        };
    }
}
