/*
 * A stand-in of the Google Play services host for Robolectric runs: the Wear data layer's side
 * of the host. Wearable.getXxxClient (shadowed in PlayServicesShadows) hands out these clients;
 * they answer from PlayServicesHost's watch (one paired node) and record what the app sends.
 * Members the app does not call throw UnsupportedOperationException.
 */
package stubs.gms;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.WearableStatusCodes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HostWearable {
    private HostWearable() {
    }

    private static <T> Task<T> failed(int statusCode, String message) {
        return Tasks.forException(new ApiException(new Status(statusCode, message)));
    }

    static final class Node implements com.google.android.gms.wearable.Node {
        private final String id;
        private final String displayName;

        Node(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public boolean isNearby() {
            // Always true here, whatever the link to the node; the library reports whether the
            // node is directly connected.
            return true;
        }

        @Override
        public String toString() {
            return "Node{" + displayName + ", id=" + id + "}";
        }
    }

    /** Marks the stand-in's clients, whose GoogleApi constructor does not register them (ShadowGoogleApi). */
    interface HostClient {
    }

    static Node watch() {
        return new Node(PlayServicesHost.WATCH_NODE_ID, PlayServicesHost.WATCH_DISPLAY_NAME);
    }

    static final class Capability implements CapabilityInfo {
        private final String name;
        private final Set<com.google.android.gms.wearable.Node> nodes;

        Capability(String name, Set<com.google.android.gms.wearable.Node> nodes) {
            this.name = name;
            this.nodes = nodes;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Set<com.google.android.gms.wearable.Node> getNodes() {
            return nodes;
        }
    }

    static final class Message implements MessageEvent {
        private final String path;
        private final String sourceNodeId;
        private final byte[] data;

        Message(String path, String sourceNodeId, byte[] data) {
            this.path = path;
            this.sourceNodeId = sourceNodeId;
            // The bytes are cloned, and null becomes an empty array.
            this.data = data == null ? new byte[0] : data.clone();
        }

        @Override
        public int getRequestId() {
            // Always 0 in this stub, whereas messages from the library carry the id their sender
            // used.
            return 0;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public String getSourceNodeId() {
            return sourceNodeId;
        }

        @Override
        public byte[] getData() {
            return data;
        }
    }

    /** The item putDataItem answers with: the stored uri and bytes. */
    static final class Item implements DataItem {
        private final Uri uri;
        private byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public DataItem setData(byte[] data) {
            this.data = data;
            return this;
        }

        @Override
        public Map<String, DataItemAsset> getAssets() {
            // Assets are never kept, so even an item put with assets reports none, unlike the
            // library.
            return Collections.emptyMap();
        }

        @Override
        public DataItem freeze() {
            // This gives the same mutable item rather than a frozen copy, so a later setData on
            // either changes both.
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    static final class Event implements DataEvent {
        private final int type;
        private final DataItem item;

        Event(int type, DataItem item) {
            this.type = type;
            this.item = item;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public DataEvent freeze() {
            // This gives this same event rather than a frozen copy.
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }

        @Override
        public String toString() {
            return "DataEvent{type=" + (type == TYPE_CHANGED ? "changed" : "deleted") + ", uri=" + item.getUri() + "}";
        }
    }

    /**
     * A DataEventBuffer holding these events. Its DataHolder-reading constructor is shadowed
     * (PlayServicesShadows.ShadowDataEventBuffer); counting and iterating (what the app does)
     * read the list. get(int), final in the library, is not available.
     */
    static final class Events extends DataEventBuffer {
        private final List<DataEvent> events;
        private volatile boolean released;

        Events(List<DataEvent> events) {
            super(null);
            this.events = events;
        }

        @Override
        public Status getStatus() {
            // This always answers success, with no DataHolder status behind it.
            return Status.RESULT_SUCCESS;
        }

        @Override
        public int getCount() {
            return released ? 0 : events.size();
        }

        @Override
        public Iterator<DataEvent> iterator() {
            return (released ? Collections.<DataEvent>emptyList() : events).iterator();
        }

        @Override
        public Iterator<DataEvent> singleRefIterator() {
            return iterator();
        }

        @Override
        public void release() {
            released = true;
        }

        @Override
        public boolean isClosed() {
            return released;
        }

        @Override
        public String toString() {
            return "DataEventBuffer{" + events + "}";
        }
    }

    static final class Channel implements ChannelClient.Channel {
        private final String nodeId;
        private final String path;

        Channel(String nodeId, String path) {
            this.nodeId = nodeId;
            this.path = path;
        }

        @Override
        public String getNodeId() {
            return nodeId;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nodeId);
            dest.writeString(path);
        }
    }

    static final class Nodes extends NodeClient implements HostClient {
        Nodes(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<List<com.google.android.gms.wearable.Node>> getConnectedNodes() {
            return Tasks.forResult(PlayServicesHost.isWatchConnected()
                    ? Collections.<com.google.android.gms.wearable.Node>singletonList(watch())
                    : Collections.<com.google.android.gms.wearable.Node>emptyList());
        }

        @Override
        public Task<com.google.android.gms.wearable.Node> getLocalNode() {
            // The local node always has the fixed PHONE_NODE_ID and the name Phone.
            return Tasks.forResult(new Node(PlayServicesHost.PHONE_NODE_ID, "Phone"));
        }

        @Override
        public Task<String> getCompanionPackageForNode(String nodeId) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<String> getNodeId(String address) {
            throw PlayServicesHost.unused();
        }
    }

    static final class Capabilities extends CapabilityClient implements HostClient {
        Capabilities(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        /** FILTER_ALL: the paired watch if it declares the capability; FILTER_REACHABLE: only while connected. */
        @Override
        public Task<CapabilityInfo> getCapability(String name, int filter) {
            Set<com.google.android.gms.wearable.Node> nodes = new HashSet<>();
            if (PlayServicesHost.watchDeclares(name)
                    && (filter == FILTER_ALL || PlayServicesHost.isWatchConnected())) {
                nodes.add(watch());
            }
            return Tasks.<CapabilityInfo>forResult(new Capability(name, Collections.unmodifiableSet(nodes)));
        }

        @Override
        public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filterType) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Boolean> removeListener(OnCapabilityChangedListener listener) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String capability) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> addLocalCapability(String capability) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> removeLocalCapability(String capability) {
            throw PlayServicesHost.unused();
        }
    }

    static final class Messages extends MessageClient implements HostClient {
        Messages(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        /** Reaches the watch while it is connected (recorded, answered with a request id); else TARGET_NODE_NOT_CONNECTED. */
        @Override
        public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
            if (!PlayServicesHost.WATCH_NODE_ID.equals(nodeId) || !PlayServicesHost.isWatchConnected()) {
                return failed(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED, "node " + nodeId + " is not connected");
            }
            return Tasks.forResult(PlayServicesHost.recordMessage(nodeId, path, data));
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener) {
            PlayServicesHost.addMessageListener(listener);
            return Tasks.forResult(null);
        }

        @Override
        public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
            return Tasks.forResult(PlayServicesHost.removeMessageListener(listener));
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filterType) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> addRpcService(RpcService service, String path) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> addRpcService(RpcService service, String path, String nodeId) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Boolean> removeRpcService(RpcService service) {
            throw PlayServicesHost.unused();
        }
    }

    static final class Data extends DataClient implements HostClient {
        Data(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        /** Stores the item under this phone's node (recorded for tests) and answers with it. */
        @Override
        public Task<DataItem> putDataItem(PutDataRequest request) {
            // Only the request's uri path and bytes are kept; its assets and urgency are dropped,
            // and the uri is always rebuilt under PHONE_NODE_ID.
            PlayServicesHost.PutItem item = PlayServicesHost.recordDataItem(request.getUri().getPath(), request.getData());
            return Tasks.<DataItem>forResult(new Item(item.uri, item.data));
        }

        @Override
        public Task<Void> addListener(OnDataChangedListener listener) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filterType) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Boolean> removeListener(OnDataChangedListener listener) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Integer> deleteDataItems(Uri uri) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Integer> deleteDataItems(Uri uri, int filterType) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<DataItem> getDataItem(Uri uri) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<DataItemBuffer> getDataItems() {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<DataItemBuffer> getDataItems(Uri uri) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<DataItemBuffer> getDataItems(Uri uri, int filterType) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) {
            throw PlayServicesHost.unused();
        }
    }

    static final class Channels extends ChannelClient implements HostClient {
        Channels(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        /** Writes the file the watch offers on this open channel to the uri's file. */
        @Override
        public Task<Void> receiveFile(ChannelClient.Channel channel, Uri uri, boolean append) {
            byte[] content = PlayServicesHost.state().channelFiles.get(channel);
            if (content == null) {
                return failed(CommonStatusCodes.ERROR, "channel " + channel.getPath() + " is not open");
            }
            // uri.getPath() is used as a file-system path, so only a uri naming a local file can
            // be written.
            try (FileOutputStream out = new FileOutputStream(new File(uri.getPath()), append)) {
                out.write(content);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<ChannelClient.Channel> openChannel(String nodeId, String path) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> close(ChannelClient.Channel channel) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> close(ChannelClient.Channel channel, int errorCode) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<InputStream> getInputStream(ChannelClient.Channel channel) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<OutputStream> getOutputStream(ChannelClient.Channel channel) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> sendFile(ChannelClient.Channel channel, Uri uri) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> sendFile(ChannelClient.Channel channel, Uri uri, long startOffset, long length) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> registerChannelCallback(ChannelCallback callback) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Void> registerChannelCallback(ChannelClient.Channel channel, ChannelCallback callback) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Boolean> unregisterChannelCallback(ChannelCallback callback) {
            throw PlayServicesHost.unused();
        }

        @Override
        public Task<Boolean> unregisterChannelCallback(ChannelClient.Channel channel, ChannelCallback callback) {
            throw PlayServicesHost.unused();
        }
    }
}
