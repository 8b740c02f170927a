// Stands in for the VPN device: a shadow of VpnService.Builder whose establish() hands out one end of a local socket pair
package app.dordevex.dns.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;

import sun.misc.Unsafe;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** The run's end of the device: write IP packets into it, read the replies from it. */
    public static SocketChannel device;

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        final SocketChannel app;
        Path path = Files.createTempFile("vpn", ".sock");
        Files.delete(path);
        try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
            server.bind(UnixDomainSocketAddress.of(path));
            device = SocketChannel.open(UnixDomainSocketAddress.of(path));
            app = server.accept();
        } finally {
            Files.delete(path);
        }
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
