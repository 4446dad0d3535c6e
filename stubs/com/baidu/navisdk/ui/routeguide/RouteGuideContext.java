// Stand-in for the navigation SDK's route-guide page context (ui.routeguide): its service centre, which hands a message addressed by service name to the receiver registered under that name, on the main thread.
package com.baidu.navisdk.ui.routeguide;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteGuideContext {
    private final ServiceCenter serviceCenter = new ServiceCenter();

    public ServiceCenter getServiceCenter() {
        return serviceCenter;
    }

    /** A service's receiver of messages by id. */
    public interface Receiver {
        void onMessage(int messageId);
    }

    public static class ServiceCenter {
        private final Map<String, Receiver> receivers = new HashMap<>();
        private final List<String> sent = new ArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());

        public synchronized void register(String serviceName, Receiver receiver) {
            receivers.put(serviceName, receiver);
        }

        public synchronized void unregister(String serviceName) {
            receivers.remove(serviceName);
        }

        public ServiceMessage createMessage(String serviceName) {
            return new ServiceMessage(this, serviceName);
        }

        /** The messages sent so far, as "name:id". */
        public synchronized List<String> getSentMessages() {
            return new ArrayList<>(sent);
        }

        synchronized void send(String serviceName, int messageId) {
            sent.add(serviceName + ":" + messageId);
            Receiver receiver = receivers.get(serviceName);
            if (receiver != null) {
                main.post(() -> receiver.onMessage(messageId));
            }
        }
    }

    public static class ServiceMessage {
        private final ServiceCenter center;
        private final String serviceName;
        private int messageId;

        ServiceMessage(ServiceCenter center, String serviceName) {
            this.center = center;
            this.serviceName = serviceName;
        }

        public ServiceMessage setMessageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public ServiceMessage setCode(int code) {
            return setMessageId(code);
        }

        /** The message's data; the services here read the id only. */
        public ServiceMessage setData(Object data) {
            return this;
        }

        public void send() {
            center.send(serviceName, messageId);
        }
    }
}
