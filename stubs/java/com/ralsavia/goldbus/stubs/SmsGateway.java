// Stand-in for the SMS gateway (GET /smpp.sms?username=..&password=..&to=PHONE&message=TEXT):
// prints "SMS to PHONE: TEXT" to stdout, keeps the message and answers "OK". The backend's OTP step
// sends its codes through send().
package com.ralsavia.goldbus.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SmsGateway {

    /** One message handed to the gateway. */
    public static final class Message {
        public final String to;
        public final String text;

        Message(String to, String text) {
            this.to = to;
            this.text = text;
        }

        @Override
        public String toString() {
            return "SMS to " + to + ": " + text;
        }
    }

    private final List<Message> sent = new ArrayList<>();

    /** Every message sent so far, oldest first. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(sent);
    }

    /** The text of the last message sent to this phone, or null. */
    public synchronized String lastTo(String phone) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).to.equals(phone)) return sent.get(i).text;
        }
        return null;
    }

    synchronized void send(String to, String text) {
        Message m = new Message(to, text);
        sent.add(m);
        System.out.println(m);
    }

    StubServer.Reply handle(Map<String, String> q) {
        String to = q.getOrDefault("to", "").trim();
        if (to.isEmpty()) return StubServer.Reply.text("ERROR: no recipient (to)");
        send(to, q.getOrDefault("message", ""));
        return StubServer.Reply.text("OK");
    }
}
