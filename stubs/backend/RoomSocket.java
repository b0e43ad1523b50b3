/*
 * Part of the replacement for the app's backend server (see ApiServer): the live rooms' WebSocket
 * (RFC 6455, text frames) on its own port of this machine, at ws://127.0.0.1:PORT/room/ROOM_ID.
 * A client's message {"type": "bullet" | "gift", "data": {...}} is handed to the room's owner
 * (LiveRoutes), which numbers and keeps it, and then goes to every client of the room.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

class RoomSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final ServerSocket server;
    private final Map<Integer, List<OutputStream>> rooms = new ConcurrentHashMap<>();
    /** Takes a room's client message (room id, message): the message to send on, or null to drop it. */
    private final BiFunction<Integer, JsonObject, JsonObject> onMessage;

    RoomSocket(BiFunction<Integer, JsonObject, JsonObject> onMessage) throws IOException {
        this.onMessage = onMessage;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread client = new Thread(() -> serve(socket));
                    client.setDaemon(true);
                    client.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    String url(int roomId) {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/room/" + roomId;
    }

    void close() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    int clients(int roomId) {
        return rooms.getOrDefault(roomId, List.of()).size();
    }

    /** Sends the message to every client of the room. */
    void broadcast(int roomId, JsonObject message) {
        byte[] payload = message.toString().getBytes(StandardCharsets.UTF_8);
        for (OutputStream out : rooms.getOrDefault(roomId, List.of())) {
            try {
                send(out, 0x1, payload);
            } catch (IOException e) {
                rooms.get(roomId).remove(out);
            }
        }
    }

    private void serve(Socket socket) {
        int roomId = -1;
        OutputStream out = null;
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String path = readLine(in).split(" ")[1];
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            out = socket.getOutputStream();
            if (key == null || !path.startsWith("/room/")) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            roomId = Integer.parseInt(path.substring("/room/".length()));
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            rooms.computeIfAbsent(roomId, id -> new CopyOnWriteArrayList<>()).add(out);
            while (true) {
                int head = in.readUnsignedByte();
                int length = in.readUnsignedByte() & 0x7f;
                long size = length == 126 ? in.readUnsignedShort() : length == 127 ? in.readLong() : length;
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] payload = new byte[(int) size];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = head & 0xf;
                if (opcode == 0x8) {
                    send(out, 0x8, payload);
                    return;
                } else if (opcode == 0x9) {
                    send(out, 0xA, payload);
                } else if (opcode == 0x1) {
                    JsonObject message = onMessage.apply(roomId,
                            JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject());
                    if (message != null) {
                        broadcast(roomId, message);
                    }
                }
            }
        } catch (IOException | RuntimeException | NoSuchAlgorithmException e) {
            // the client left or sent what isn't a room message: the connection ends
        } finally {
            if (out != null && rooms.containsKey(roomId)) {
                rooms.get(roomId).remove(out);
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    /** One unmasked frame, as a server sends it. */
    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }
}
