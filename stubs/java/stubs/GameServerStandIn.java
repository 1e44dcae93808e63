/*
 * A plain stand-in for the game's server, not the real one: it answers the two HTTP routes and the
 * socket.io namespace the game talks to, on this machine only (stubs/hosts points the game's host
 * names here), and plays one game with each client: bots that pass every bid and play a random
 * allowed card, plain card points, no more rules than the game needs to run.
 */
package stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.lorberix.games.belote.desktop.DesktopLauncher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameServerStandIn {
    /** Seats in the order of play, the order the game deals in. */
    static final String[] SEATS = {"bottom", "right", "top", "left"};
    static final List<String> CONTRACTS = Arrays.asList("clubs", "diamonds", "hearts", "spades", "no-trumps", "all-trumps");
    static final List<String> RUN_ORDER = Arrays.asList("7", "8", "9", "10", "J", "Q", "K", "A");
    static final List<String> POWER = Arrays.asList("7", "8", "9", "J", "Q", "K", "10", "A");
    static final String[] SUITS = {"S", "H", "D", "C"};
    static final List<String> RUN_TYPES = Arrays.asList("tierce", "quarte", "quint");
    static final int[] RUN_POINTS = {20, 50, 100};

    final Random random = new Random();
    final Map<String, Integer> dealers = new ConcurrentHashMap<>();
    final Map<SocketIOClient, BlockingQueue<Map>> events = new ConcurrentHashMap<>();
    HttpServer http;
    SocketIOServer io;

    public static void main(String[] args) throws Exception {
        GameServerStandIn server = start();
        DesktopLauncher.main(args);
        server.stop();
    }

    public static GameServerStandIn start() throws IOException {
        GameServerStandIn server = new GameServerStandIn();
        server.http = HttpServer.create(new InetSocketAddress("game-server.example", 4777), 0);
        server.http.createContext("/api/v1/register", exchange ->
                reply(exchange, new JSONObject().put("uuid", UUID.randomUUID().toString())));
        server.http.createContext("/api/v1/game/bots", server::newGame);
        server.http.start();

        Configuration config = new Configuration();
        config.setHostname("server.example");
        config.setPort(4777);
        config.getSocketConfig().setReuseAddress(true);
        server.io = new SocketIOServer(config);
        SocketIONamespace namespace = server.io.addNamespace("/api/v1");
        namespace.addEventListener("startGame", Map.class, (client, data, ack) -> {
            BlockingQueue<Map> queue = new LinkedBlockingQueue<>();
            server.events.put(client, queue);
            Integer dealer = server.dealers.get(String.valueOf(data.get("gameId")));
            Thread game = new Thread(() -> server.new Game(client, queue, String.valueOf(data.get("userId")),
                    dealer == null ? 0 : dealer).play(), "stand-in game");
            game.setDaemon(true);
            game.start();
        });
        namespace.addEventListener("clientEvent", Map.class, (client, data, ack) -> {
            BlockingQueue<Map> queue = server.events.get(client);
            if (queue != null) {
                queue.add(data);
            }
        });
        namespace.addDisconnectListener(client -> {
            BlockingQueue<Map> queue = server.events.remove(client);
            if (queue != null) {
                queue.add(Collections.singletonMap("type", "disconnect"));
            }
        });
        server.io.start();
        return server;
    }

    public void stop() {
        io.stop();
        http.stop(0);
    }

    private void newGame(HttpExchange exchange) throws IOException {
        String gameId = "game" + random.nextInt(1000000);
        int dealer = random.nextInt(4);
        dealers.put(gameId, dealer);
        JSONObject players = new JSONObject();
        for (String seat : SEATS) {
            players.put(seat, new JSONObject().put("nameEn", seat.equals("bottom") ? "You" : "Bot " + seat));
        }
        reply(exchange, new JSONObject().put("gameId", gameId).put("dealer", SEATS[dealer]).put("players", players));
    }

    private static void reply(HttpExchange exchange, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static JSONObject command(String name, Object... data) {
        JSONObject values = new JSONObject();
        for (int i = 0; i < data.length; i += 2) {
            values.put((String) data[i], data[i + 1]);
        }
        return new JSONObject().put("command", name).put("data", values);
    }

    static String suit(String card) {
        return card.substring(card.length() - 1);
    }

    static String rank(String card) {
        return card.substring(0, card.length() - 1);
    }

    /** Runs of three or more cards of one suit in sequence, as the game reads announcements. */
    static List<JSONObject> runs(List<String> hand) {
        List<JSONObject> runs = new ArrayList<>();
        for (String suit : SUITS) {
            List<String> run = new ArrayList<>();
            for (String rank : RUN_ORDER) {
                if (hand.contains(rank + suit)) {
                    run.add(rank + suit);
                }
                if ((!hand.contains(rank + suit) || rank.equals("A")) && run.size() >= 3) {
                    runs.add(new JSONObject().put("type", RUN_TYPES.get(Math.min(run.size(), 5) - 3)).put("size", run.size())
                            .put("flat", String.join("", run)).put("suitLetter", suit).put("sequence", new JSONArray(run)));
                }
                if (!hand.contains(rank + suit)) {
                    run = new ArrayList<>();
                }
            }
        }
        return runs;
    }

    /** One game with one client, played on its own thread. */
    final class Game {
        final SocketIOClient client;
        final BlockingQueue<Map> queue;
        final String userId;
        int dealer;
        final int[] scores = new int[2];
        final List<List<String>> hands = new ArrayList<>();
        final int[] points = new int[2];
        final int[] belotes = new int[2];
        final int[] announced = new int[2];
        String contract;
        boolean beloteAsked;

        Game(SocketIOClient client, BlockingQueue<Map> queue, String userId, int dealer) {
            this.client = client;
            this.queue = queue;
            this.userId = userId;
            this.dealer = dealer;
        }

        void send(List<JSONObject> commands) {
            client.sendEvent("gameCommands", new JSONArray(commands).toString());
        }

        /** Waits for the client's event of this type; other events are kept where they count. */
        Map await(String type) throws InterruptedException {
            while (true) {
                Map event = queue.take();
                if ("disconnect".equals(event.get("type"))) {
                    throw new InterruptedException("client left");
                }
                if ("announced".equals(event.get("type"))) {
                    for (Object announcement : (List) event.get("announcements")) {
                        Map values = (Map) announcement;
                        if ("belote".equals(values.get("type"))) {
                            belotes[0] += Boolean.TRUE.equals(values.get("denied")) ? 0 : 20;
                        } else {
                            announced[0] += RUN_POINTS[RUN_TYPES.indexOf(values.get("type"))];
                        }
                    }
                }
                if (type.equals(event.get("type"))) {
                    return event;
                }
            }
        }

        void play() {
            try {
                List<JSONObject> batch = new ArrayList<>();
                while (scores[0] <= 151 && scores[1] <= 151) {
                    batch = deal(batch);
                }
                batch.add(command("showGrandResults", "us", scores[0], "them", scores[1]));
                send(batch);
            } catch (InterruptedException e) {
                // The client left; the game ends with it.
            }
        }

        /** Plays one deal; returns the commands that open the next one. */
        List<JSONObject> deal(List<JSONObject> batch) throws InterruptedException {
            List<String> deck = new ArrayList<>();
            for (String suit : SUITS) {
                for (String rank : RUN_ORDER) {
                    deck.add(rank + suit);
                }
            }
            Collections.shuffle(deck, random);
            hands.clear();
            for (int seat = 0; seat < 4; seat++) {
                hands.add(new ArrayList<>(deck.subList(seat * 8, seat * 8 + 8)));
            }
            Arrays.fill(points, 0);
            Arrays.fill(belotes, 0);
            Arrays.fill(announced, 0);
            beloteAsked = false;
            batch.add(command("startDealing", "cards", new JSONArray(hands.get(0).subList(0, 5)), "dealer", SEATS[dealer]));
            send(batch);
            await("doneDealing");

            contract = null;
            int first = (dealer + 1) % 4;
            for (int turn = 0; turn < 4; turn++) {
                int seat = (first + turn) % 4;
                if (seat == 0) {
                    List<String> allowed = new ArrayList<>(CONTRACTS.subList(CONTRACTS.indexOf(contract) + 1, CONTRACTS.size()));
                    allowed.add("pass");
                    send(List.of(command("animateWaiting", "target", "bottom", "duration", 15000),
                            command("requestBid", "allowedBids", new JSONArray(allowed))));
                    String bid = String.valueOf(await("bid").get("value"));
                    contract = bid.equals("pass") ? contract : bid;
                    send(List.of(command("showBidResult", "target", "bottom", "result", bid)));
                } else {
                    send(List.of(command("animateWaiting", "target", SEATS[seat], "duration", 600),
                            command("showBidResult", "target", SEATS[seat], "result", "pass")));
                }
            }
            dealer = (dealer + 1) % 4;
            if (contract == null) {
                return new ArrayList<>(List.of(command("clearCards")));
            }

            send(List.of(command("startSecondaryDealing", "cards", new JSONArray(hands.get(0).subList(5, 8)))));
            await("doneSecondaryDealing");
            int leader = first;
            for (int trick = 0; trick < 8; trick++) {
                leader = trick(leader, trick == 0);
            }

            int[] totals = new int[2];
            for (int team = 0; team < 2; team++) {
                totals[team] = points[team] + belotes[team] + announced[team];
                scores[team] += totals[team];
            }
            String line = points[0] + "," + totals[0] + "," + scores[0] + "," + points[1] + "," + totals[1] + "," + scores[1]
                    + "," + belotes[0] + "," + announced[0] + "," + belotes[1] + "," + announced[1];
            int winner = totals[0] >= totals[1] ? 0 : 1;
            return new ArrayList<>(List.of(command("showResults", userId, line, "bid", contract, "timeToNext", 5000,
                    "winner1", SEATS[winner], "winner2", SEATS[winner + 2]), command("clearCards")));
        }

        /** Plays one trick from the leader; returns the seat that won it. */
        int trick(int leader, boolean first) throws InterruptedException {
            // The first letter of a suit contract is its suit; "N" and "A" name no suit, so those have no trump.
            String trump = contract.substring(0, 1).toUpperCase();
            List<String> played = new ArrayList<>();
            List<JSONObject> batch = new ArrayList<>();
            for (int turn = 0; turn < 4; turn++) {
                int seat = (leader + turn) % 4;
                List<String> hand = hands.get(seat);
                List<String> allowed = new ArrayList<>();
                for (String card : hand) {
                    if (played.isEmpty() || suit(card).equals(suit(played.get(0)))) {
                        allowed.add(card);
                    }
                }
                if (allowed.isEmpty()) {
                    allowed.addAll(hand);
                }
                String card;
                if (seat == 0) {
                    batch.add(command("animateWaiting", "target", "bottom", "duration", 20000));
                    if (first) {
                        batch.add(command("requestAnnounce", "announcements", new JSONArray(runs(hand))));
                    }
                    batch.add(command("requestPlay", "allowedCards", new JSONArray(allowed)));
                    send(batch);
                    batch = new ArrayList<>();
                    card = String.valueOf(await("playedCard").get("card"));
                    boolean trumpSuit = suit(card).equals(trump) || contract.equals("all-trumps");
                    String other = rank(card).equals("K") ? "Q" + suit(card) : "K" + suit(card);
                    if (!beloteAsked && trumpSuit && (rank(card).equals("K") || rank(card).equals("Q")) && hand.contains(other)) {
                        beloteAsked = true;
                        JSONObject belote = new JSONObject().put("type", "belote").put("size", 2).put("flat", "K" + suit(card) + "Q" + suit(card))
                                .put("suitLetter", suit(card)).put("sequence", new JSONArray(List.of("K" + suit(card), "Q" + suit(card))));
                        send(List.of(command("askForBelote", "announcements", new JSONArray(List.of(belote)))));
                        await("announced");
                    }
                } else {
                    card = allowed.get(random.nextInt(allowed.size()));
                    batch.add(command("animateWaiting", "target", SEATS[seat], "duration", 600));
                    List<JSONObject> runs = first ? runs(hand) : List.of();
                    if (!runs.isEmpty()) {
                        JSONArray types = new JSONArray();
                        for (JSONObject run : runs) {
                            types.put(run.getString("type"));
                            announced[seat % 2] += RUN_POINTS[RUN_TYPES.indexOf(run.getString("type"))];
                        }
                        batch.add(command("announce", "target", SEATS[seat], "announcements", types));
                    }
                    batch.add(command("play", "target", SEATS[seat], "card", card));
                }
                hand.remove(card);
                played.add(card);
            }

            int best = 0;
            for (int i = 1; i < 4; i++) {
                String card = played.get(i);
                String top = played.get(best);
                boolean sameSuit = suit(card).equals(suit(top));
                if (sameSuit ? POWER.indexOf(rank(card)) > POWER.indexOf(rank(top)) : suit(card).equals(trump)) {
                    best = i;
                }
            }
            int winner = (leader + best) % 4;
            for (String card : played) {
                points[winner % 2] += Arrays.asList(0, 0, 0, 2, 3, 4, 10, 11).get(POWER.indexOf(rank(card)));
            }
            batch.add(command("wait", "time", 800));
            batch.add(command("completeTrick", "target", SEATS[winner]));
            send(batch);
            return winner;
        }
    }
}
