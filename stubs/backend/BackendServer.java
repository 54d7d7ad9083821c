/*
 * Stand-in for the app's PHP backend, which can't be had here: a small HTTP server that answers
 * every endpoint that API.java calls. It works on in-memory data seeded from stubs/data.json at
 * each start; OTPs go to its log (the stand-in for mail and SMS) and stay readable in otps.
 * Start: see README.md. Tests start it in-process on a free port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every request passes through the synchronized handle, which turns the path without .php, plus a
 * suffix for the method, into a case of answer. The suffix is none for GET, FORM for url-encoded
 * posts, and otherwise the method name. Query and form fields share one map, and other bodies are
 * parsed as JSON. An answer is sent as JSON with status 200; a Failure sends its own status and
 * message under error, and any other runtime exception sends 500. Registration and password reset
 * take three calls in order: a POST issues an OTP (registration also keeps the new member
 * pending), a PUT checks it and marks the key verified, and a FORM post uses up that mark to set
 * the password.
 */
public class BackendServer {

    public static class Member {
        public String cemail, cpassword, cnama, cnohp, dtgllahir, ckelamin, calamat, ckota, ckodecust;
        public String cjenismember, cjnsbyr, nhrtermin, ndiscextra, cutp, npointredeem;
    }

    public static class Category {
        public String ckode, cnama, cjenis, cfileimage, cflyerimage;
    }

    public static class Goods {
        public String cKode, cNama, cDepartment, cMerk, cSat1, cSat2, cSat3, cFileImage;
        public int nIsi, nIsi2, diskon;
        public boolean buy1get1;
        /** Price of one piece when bought in each unit. */
        public Map<String, Integer> harga;
    }

    public static class Banner {
        public String cgroup, cfoto, cketerangan1, cketerangan2, cketerangan3;
    }

    public static class Reward {
        public String ckode, cnama, cfileimage;
        public int npoin;
    }

    public static class Point {
        public String ckodecust, cnomer, cnoid, dtanggal;
        public int npoin;
    }

    public static class Line {
        public String cKodeBrg;
        public int nQty;
        public String cNoID, cKodeMember;
        public long nHarga, nSTotal;
    }

    public static class Order {
        public String cNoSO, dTanggal, cHal, cKodePl, cKet, nTerm, cKota, cJenisBayar;
        public List<Line> lines;
        public long nSTotal, nGTotal;
    }

    public static class Like {
        public String ckode, cusername;
    }

    /** Everything the server knows; tests may read and change it. */
    public static class Data {
        public Map<String, Integer> memberDiscount;
        public int promoDays;
        public Date promoStart, promoEnd;
        public List<Member> members;
        public List<Category> categories;
        public List<Goods> goods;
        public List<Banner> banners;
        public List<Reward> rewards;
        public List<Point> points;
        public List<Order> orders;
        public List<Line> carts = new ArrayList<>();
        public List<Like> likes = new ArrayList<>();
    }

    private static final String ALL = "Semua Kategori";
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private int lastId;
    public final Data data;
    /** The last OTP issued for each email or phone number. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Registrations waiting for their password, by email or phone number. */
    private final Map<String, Member> pending = new HashMap<>();
    /** Emails and phone numbers whose OTP was checked, and the last of them. */
    private final List<String> verified = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.url());
    }

    public BackendServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "data.json"))) {
            data = gson.fromJson(reader, Data.class);
        }
        data.promoStart = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
        data.promoEnd = new Date(System.currentTimeMillis() + data.promoDays * 24L * 3600 * 1000);
        for (Order order : data.orders) {
            Member member = member(order.cKodePl, null, null);
            order.lines.forEach(line -> price(line, member));
            total(order, 0);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        boolean form = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded");
        if (form) q.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject body = method.equals("GET") || form ? new JsonObject()
                : JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        Object answer;
        try {
            if (path.startsWith("img/")) {
                Path file = Paths.get("stubs", "img", path.substring(4));
                if (!Files.isRegularFile(file)) throw new Failure(404, "Gambar tidak ada");
                send(exchange, 200, Files.readAllBytes(file), "image/png");
                return;
            }
            answer = answer(path.replace(".php", "") + (method.equals("GET") ? "" : form ? " FORM" : " " + method), q, body, base);
        } catch (RuntimeException e) {
            int status = e instanceof Failure ? ((Failure) e).status : 500;
            send(exchange, status, gson.toJson(map("error", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private Object answer(String endpoint, Map<String, String> q, JsonObject body, String base) {
        switch (endpoint) {
            case "login FORM":
            case "loginhp FORM": {
                String login = q.get("cemail");
                Member m = endpoint.equals("login FORM") ? member(null, login, null) : member(null, null, login);
                if (m == null || !m.cpassword.equals(q.get("cpassword"))) throw new Failure(401, "Email atau password salah");
                return akun(m);
            }
            case "cekemail":
                return map("exists", member(null, q.get("cemail"), null) != null, "cemail", q.get("cemail"));
            case "ceknohp":
                return map("exists", member(null, null, q.get("cnohp")) != null, "cnohp", q.get("cnohp"));
            case "jenismember":
                return map("cJenisMember", known(member(null, q.get("cemail"), null)).cjenismember);
            case "otherinfo":
                return akun(known(member(q.get("cemail"), null, null)));
            case "otherinfo PUT": {
                Member m = known(member(q.get("ckodecust"), null, null));
                m.cnama = text(body, "cnama");
                m.cnohp = text(body, "cnohp");
                m.dtgllahir = text(body, "dtgllahir");
                m.ckelamin = "Wanita".equals(text(body, "ckelamin")) ? "W" : "P";
                return map("message", "Profil disimpan");
            }
            case "ambildatamemberjeniscust": {
                Member m = known(member(q.get("ckodecust"), null, null));
                Map<String, Object> akun = akun(m);
                akun.putAll(map("cjnsbyr", m.cjnsbyr, "nhrtermin", m.nhrtermin, "ndiscextra", m.ndiscextra, "ckode", m.ckodecust));
                return akun;
            }
            case "newmember POST":
            case "newmemberhp POST": {
                Member m = new Member();
                m.cemail = text(body, "cemail");
                m.cnama = text(body, "cnama");
                m.cnohp = text(body, "cnohp");
                String key = endpoint.startsWith("newmemberhp") ? m.cnohp : m.cemail;
                pending.put(key, m);
                return sendOtp(key);
            }
            case "lupapassword POST":
                known(member(null, text(body, "cemail"), null));
                return sendOtp(text(body, "cemail"));
            case "newmember PUT":
                return checkOtp(text(body, "cemail"), text(body, "cotp"));
            case "newmemberhp PUT":
                return checkOtp(text(body, "cnohp"), text(body, "cotp"));
            case "lupapassword PUT":
            case "lupapasswordhp PUT":
                return checkOtp(text(body, "cemail"), text(body, "cotp"));
            case "newmember FORM": {
                String key = q.get("cemail");
                Member m = pending.get(key);
                if (empty(q.get("cpassword"))) throw new Failure(400, "Password kosong");
                if (m == null || !verified.remove(key)) throw new Failure(400, "Registrasi belum diverifikasi");
                pending.remove(key);
                m.cpassword = q.get("cpassword");
                m.ckodecust = String.format("C%04d", data.members.size() + 1);
                m.cjenismember = "SILVER";
                m.cjnsbyr = "C";
                m.nhrtermin = "0";
                m.ndiscextra = "0";
                m.calamat = "";
                m.ckota = "";
                m.cutp = "RDM-" + m.ckodecust;
                m.npointredeem = "500";
                data.members.add(m);
                return map("message", "Registrasi berhasil", "ckodecust", m.ckodecust);
            }
            case "lupapassword FORM":
            case "lupapasswordhp FORM": {
                String login = q.get("cemail");
                Member m = known(endpoint.equals("lupapassword FORM") ? member(null, login, null) : member(null, null, login));
                if (empty(q.get("cpassword"))) throw new Failure(400, "Password kosong");
                if (!verified.remove(login)) throw new Failure(400, "OTP belum diverifikasi");
                m.cpassword = q.get("cpassword");
                return map("message", "Password diubah");
            }
            case "halamanutama": {
                List<Object> list = new ArrayList<>();
                for (Banner b : data.banners) {
                    if (b.cgroup.equals(q.get("cgroup"))) {
                        list.add(map("cgroup", b.cgroup, "cfoto", base + b.cfoto, "cketerangan1", b.cketerangan1,
                                "cketerangan2", b.cketerangan2, "cketerangan3", b.cketerangan3));
                    }
                }
                return list;
            }
            case "halamannotifikasi":
            case "halmankategori": {
                String jenis = q.get("cjenis");
                List<Object> list = new ArrayList<>();
                for (Category c : data.categories) {
                    boolean wanted = endpoint.equals("halamannotifikasi")
                            || (ALL.equals(jenis) ? !c.cnama.equals(ALL) : c.cjenis.equals(jenis) || c.cnama.equals(jenis));
                    if (wanted) {
                        list.add(map("ckode", c.ckode, "cnama", c.cnama, "cfileimage", base + c.cfileimage,
                                "ciconimage", base + c.cfileimage, "cflyerimage", base + c.cflyerimage));
                    }
                }
                return list;
            }
            case "halamanisibarang": {
                String jenis = q.get("cjenis");
                List<Object> list = new ArrayList<>();
                for (Goods g : data.goods) {
                    if ((jenis == null || jenis.equals(ALL) || g.cDepartment.equals(jenis)) && matches(g, q.get("search"))) {
                        list.add(barang(g, base));
                    }
                }
                return list;
            }
            case "rekomendasibarang": {
                List<Object> list = new ArrayList<>();
                for (Goods g : data.goods) {
                    if (!empty(q.get("query")) && matches(g, q.get("query"))) list.add(barang(g, base));
                }
                return list;
            }
            case "bestseller": {
                Map<Goods, Integer> sold = new LinkedHashMap<>();
                for (Order order : data.orders) {
                    for (Line line : order.lines) sold.merge(goods(line.cKodeBrg), line.nQty, Integer::sum);
                }
                List<Goods> ranked = new ArrayList<>(sold.keySet());
                ranked.sort((a, b) -> sold.get(b) - sold.get(a));
                List<Object> list = new ArrayList<>();
                for (Goods g : ranked.subList(0, Math.min(5, ranked.size()))) list.add(barang(g, base));
                return list;
            }
            case "berandadiskon": {
                List<Object> list = new ArrayList<>();
                for (Goods g : data.goods) {
                    if (g.diskon > 0 || g.buy1get1) {
                        list.add(map("cKode", g.cKode, "cNama", g.cNama, "nHrgBeliPerPcs", String.valueOf(g.harga.get(g.cSat3)),
                                "cFileImage", base + g.cFileImage, "diskon", String.valueOf(g.diskon),
                                "lBuy1get1", g.buy1get1 ? "Beli 1 Gratis 1" : ""));
                    }
                }
                return list;
            }
            case "berandadiskonberanda":
                return map("TanggalStart", date(data.promoStart), "TanggalEnd", date(data.promoEnd), "status", "1");
            case "tbbaranglihatqtyhargapcs": {
                Goods g = known(goods(q.get("ckode")));
                List<Object> list = new ArrayList<>();
                for (Object[] unit : units(g)) {
                    list.add(map("cKode", g.cKode, "cNama", g.cNama, "cSat", unit[0], "QtyMin", String.valueOf(unit[1]),
                            "HargaPerPcs", String.valueOf(g.harga.get((String) unit[0]))));
                }
                return list;
            }
            case "tbbaranglihatqtyharga": {
                Goods g = known(goods(q.get("ckode")));
                int rest = quantity(q.get("qty"));
                List<Object> list = new ArrayList<>();
                for (Object[] unit : units(g)) {
                    int contents = (Integer) unit[1];
                    long unitPrice = (long) contents * g.harga.get((String) unit[0]);
                    if (rest / contents > 0) {
                        list.add(map("cKode", g.cKode, "cNama", g.cNama, "cSat", unit[0], "QtyMin", String.valueOf(contents),
                                "HargaPerPcs", String.valueOf(unitPrice), "dapet", String.valueOf(rest / contents),
                                "totalBarang", String.valueOf(rest / contents * unitPrice)));
                    }
                    rest %= contents;
                }
                return list;
            }
            case "tbbaranglihatqtyharga2": {
                Goods g = known(goods(q.get("ckode")));
                return map("cKode", g.cKode, "cNama", g.cNama, "totalBarang", String.valueOf(gross(g, quantity(q.get("qty")))));
            }
            case "tbbaranglihatqtyharga3": {
                Goods g = known(goods(q.get("ckode")));
                int qty = quantity(q.get("nQty"));
                Member m = member(q.get("cKodeMember"), null, null);
                long gross = gross(g, qty);
                long net = net(g, m, gross);
                return map("cKodeBrg", g.cKode, "cNama", g.cNama, "nQty", String.valueOf(qty), "nHarga", String.valueOf(gross),
                        "nDisc1", String.valueOf(g.diskon), "nDisc2", String.valueOf(memberDiscount(m)), "nDisc3", "0",
                        "nDiscPercentage", String.valueOf(g.diskon + memberDiscount(m)),
                        "selisih", String.valueOf(gross - net), "nSTotalAfterDisc", String.valueOf(net));
            }
            case "likeuser": {
                List<Object> list = new ArrayList<>();
                for (Like like : data.likes) {
                    if (like.cusername.equals(q.get("cusername"))) {
                        Map<String, Object> barang = barang(goods(like.ckode), base);
                        barang.putAll(map("cusername", like.cusername, "nlike", "1"));
                        list.add(barang);
                    }
                }
                return list;
            }
            case "lihatlike": {
                List<Object> list = new ArrayList<>();
                for (Like like : data.likes) {
                    if (like.cusername.equals(q.get("cusername"))) {
                        list.add(map("ckode", like.ckode, "nlike", "1", "cusername", like.cusername));
                    }
                }
                return list;
            }
            case "lihatlike POST": {
                known(goods(text(body, "ckode")));
                if (like(text(body, "ckode"), text(body, "cusername")) == null) {
                    Like like = new Like();
                    like.ckode = text(body, "ckode");
                    like.cusername = text(body, "cusername");
                    data.likes.add(like);
                }
                return map("message", "Disukai");
            }
            case "deletelike":
                data.likes.remove(known(like(q.get("ckode"), q.get("cusername"))));
                return map("ckode", q.get("ckode"), "cusername", q.get("cusername"));
            case "keranjangmasukan2": {
                Goods g = goods(q.get("cKode"));
                Member m = member(q.get("cKodeMember"), null, null);
                if (g == null || m == null) return map("error", g == null ? "Barang tidak ditemukan" : "Member tidak ditemukan");
                int qty = quantity(q.get("nQty"));
                Line line = line(m.ckodecust, null, g.cKode);
                if (line == null) {
                    line = new Line();
                    line.cNoID = String.valueOf(++lastId);
                    line.cKodeMember = m.ckodecust;
                    line.cKodeBrg = g.cKode;
                    data.carts.add(line);
                }
                line.nQty += qty;
                return map("success", g.cNama + " masuk keranjang");
            }
            case "keranjang": {
                Member m = member(q.get("cKodeMember"), null, null);
                List<Object> list = new ArrayList<>();
                for (Line line : cart(q.get("cKodeMember"))) list.add(keranjang(line, m, base));
                return list;
            }
            case "keranjangtambah":
            case "keranjangminus": {
                Line line = known(line(q.get("cKodeMember"), q.get("cNoID"), null));
                int step = known(goods(line.cKodeBrg)).nIsi2;
                line.nQty = endpoint.equals("keranjangtambah") ? line.nQty + step : Math.max(step, line.nQty - step);
                return keranjang(line, member(line.cKodeMember, null, null), base);
            }
            case "hapuskeranjangsemua":
                data.carts.remove(known(line(q.get("cKodeMember"), q.get("cNoID"), null)));
                return map("success", "Barang dihapus dari keranjang");
            case "keranjangtotal":
            case "keranjangdiskon": {
                Member m = member(q.get("cKodeMember"), null, null);
                long gross = 0, net = 0;
                for (Line line : cart(q.get("cKodeMember"))) {
                    gross += gross(goods(line.cKodeBrg), line.nQty);
                    net += price(line, m).nSTotal;
                }
                return endpoint.equals("keranjangtotal") ? map("cKodeMember", q.get("cKodeMember"), "nSTotal", String.valueOf(net))
                        : map("TotalHarga", String.valueOf(gross), "TotalSetelahDiskon", String.valueOf(net), "TotalSelisih", String.valueOf(gross - net));
            }
            case "order": {
                Member m = known(member(q.get("cKodeMember"), null, null));
                List<Line> lines = cart(m.ckodecust);
                lines.forEach(line -> price(line, m));
                if (lines.isEmpty()) throw new Failure(400, "Keranjang kosong");
                data.carts.removeAll(lines);
                Order order = new Order();
                order.cNoSO = String.format("SO-%04d", 1000 + data.orders.size() + 1);
                order.dTanggal = date(new Date());
                order.cHal = "0";
                order.cKodePl = m.ckodecust;
                order.cKet = q.get("cKet");
                order.nTerm = q.get("nTerm");
                order.cKota = q.get("cKota");
                order.cJenisBayar = q.get("cjenisbayar");
                order.lines = lines;
                total(order, empty(q.get("diskon4")) ? 0 : Double.parseDouble(q.get("diskon4")));
                data.orders.add(order);
                return map("success", "Pesanan " + order.cNoSO + " dibuat");
            }
            case "orderlihat": {
                List<Object> list = new ArrayList<>();
                for (Order o : data.orders) {
                    if (o.cKodePl.equals(q.get("cKode"))) {
                        list.add(map("cNoSO", o.cNoSO, "dTanggal", o.dTanggal, "cHal", o.cHal, "cKodePl", o.cKodePl,
                                "cNamaCust", known(member(o.cKodePl, null, null)).cnama,
                                "nSTotal", String.valueOf(o.nSTotal), "nGTotal", String.valueOf(o.nGTotal)));
                    }
                }
                return list;
            }
            case "orderdtl": {
                Order order = null;
                for (Order o : data.orders) if (o.cNoSO.equals(q.get("cNoSO"))) order = o;
                List<Object> list = new ArrayList<>();
                for (Line line : known(order).lines) {
                    Goods g = goods(line.cKodeBrg);
                    list.add(map("cNama", g.cNama, "cmerek", g.cMerk, "nQty1", String.valueOf(line.nQty),
                            "nharga", String.valueOf(line.nHarga), "nStotal", String.valueOf(line.nSTotal), "cFileImage", base + g.cFileImage));
                }
                return list;
            }
            case "halamanpoin":
                return map("totalpoin", String.valueOf(points(known(member(q.get("cemail"), null, null)))));
            case "halamanreedem": {
                Member m = known(member(q.get("cemail"), null, null));
                return map("cusername", m.cnama, "cutp", m.cutp, "npoint", m.npointredeem, "lstatus", "0", "cemail", m.cemail);
            }
            case "halamanpromo": {
                Member m = member(q.get("ckodecust"), null, null);
                List<Object> list = new ArrayList<>();
                for (Reward r : data.rewards) {
                    list.add(map("ckode", r.ckode, "cnama", r.cnama, "npoin", String.valueOf(r.npoin),
                            "totalpoin", String.valueOf(m == null ? 0 : points(m)), "cfileimage", base + r.cfileimage));
                }
                return list;
            }
            case "historytransaksipoin": {
                List<Object> list = new ArrayList<>();
                for (Point p : data.points) {
                    if (p.ckodecust.equals(q.get("cemail"))) {
                        list.add(map("cnomer", p.cnomer, "cnoid", p.cnoid, "dtanggal", p.dtanggal, "npoin", String.valueOf(p.npoin)));
                    }
                }
                return list;
            }
            default:
                throw new Failure(404, "Tidak ada " + endpoint);
        }
    }

    private Map<String, Object> sendOtp(String key) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(key, otp);
        System.out.println("OTP untuk " + key + ": " + otp);
        return map("message", "OTP dikirim ke " + key);
    }

    private Map<String, Object> checkOtp(String key, String otp) {
        if (key == null || otp == null || !otp.equals(otps.get(key))) throw new Failure(400, "OTP tidak sesuai");
        otps.remove(key);
        verified.remove(key);
        verified.add(key);
        return map("message", "OTP sesuai");
    }

    /** The member with this code, email or phone number (whichever is given), or null. */
    private Member member(String kode, String email, String nohp) {
        for (Member m : data.members) {
            if ((kode != null && kode.equals(m.ckodecust)) || (email != null && email.equals(m.cemail))
                    || (nohp != null && nohp.equals(m.cnohp))) {
                return m;
            }
        }
        return null;
    }

    private Goods goods(String kode) {
        for (Goods g : data.goods) if (g.cKode.equals(kode)) return g;
        return null;
    }

    private Like like(String kode, String username) {
        for (Like like : data.likes) if (like.ckode.equals(kode) && like.cusername.equals(username)) return like;
        return null;
    }

    /** The member's cart lines. */
    private List<Line> cart(String member) {
        List<Line> lines = new ArrayList<>();
        for (Line line : data.carts) if (line.cKodeMember.equals(member)) lines.add(line);
        return lines;
    }

    private Line line(String member, String noId, String kode) {
        for (Line line : data.carts) {
            if (line.cKodeMember.equals(member) && (line.cNoID.equals(noId) || line.cKodeBrg.equals(kode))) return line;
        }
        return null;
    }

    private int points(Member m) {
        int total = 0;
        for (Point p : data.points) if (p.ckodecust.equals(m.ckodecust)) total += p.npoin;
        return total;
    }

    /** Units from the largest, each with its contents in pieces. */
    private static Object[][] units(Goods g) {
        return new Object[][]{{g.cSat1, g.nIsi}, {g.cSat2, g.nIsi2}, {g.cSat3, 1}};
    }

    /** Price of qty pieces, split into whole units from the largest: 30 with boxes of 12 is 2 boxes and 6 pieces. */
    private static long gross(Goods g, int qty) {
        long total = 0;
        for (Object[] unit : units(g)) {
            int contents = (Integer) unit[1];
            total += (long) (qty / contents) * contents * g.harga.get((String) unit[0]);
            qty %= contents;
        }
        return total;
    }

    private int memberDiscount(Member m) {
        return m == null ? 0 : data.memberDiscount.getOrDefault(m.cjenismember, 0);
    }

    /** The price after the goods' own discount and the member's discount, in whole rupiah. */
    private long net(Goods g, Member m, long gross) {
        return gross - Math.round(gross * (g.diskon + memberDiscount(m)) / 100.0);
    }

    private Line price(Line line, Member m) {
        Goods g = goods(line.cKodeBrg);
        line.nHarga = g.harga.get(g.cSat3);
        line.nSTotal = net(g, m, gross(g, line.nQty));
        return line;
    }

    private static void total(Order order, double extraDiscount) {
        order.nSTotal = 0;
        for (Line line : order.lines) order.nSTotal += line.nSTotal;
        order.nGTotal = order.nSTotal - Math.round(order.nSTotal * extraDiscount / 100);
    }

    private Map<String, Object> keranjang(Line line, Member m, String base) {
        Goods g = goods(line.cKodeBrg);
        price(line, m);
        return map("ID", line.cNoID, "cNoID", line.cNoID, "cKodeMember", line.cKodeMember, "cNamaMember", m == null ? "" : m.cnama,
                "cKodeBrg", g.cKode, "cNamaBrg", g.cNama, "nQty", String.valueOf(line.nQty), "nHarga", String.valueOf(line.nHarga),
                "nDisc1", String.valueOf(g.diskon), "nDisc2", String.valueOf(memberDiscount(m)), "nDisc3", "0",
                "nSTotal", String.valueOf(line.nSTotal), "cFileImage", base + g.cFileImage);
    }

    private Map<String, Object> barang(Goods g, String base) {
        return map("cKode", g.cKode, "cNama", g.cNama, "cDepartment", g.cDepartment, "cMerk", g.cMerk,
                "cSat1", g.cSat1, "nIsi", String.valueOf(g.nIsi), "cSat2", g.cSat2, "nIsi2", String.valueOf(g.nIsi2), "cSat3", g.cSat3,
                "nHrgJualPerPcs", String.valueOf(g.harga.get(g.cSat3)), "cFileImage", base + g.cFileImage);
    }

    private static Map<String, Object> akun(Member m) {
        return map("cemail", m.cemail, "cnama", m.cnama, "cnohp", m.cnohp, "dtgllahir", m.dtgllahir, "ckelamin", m.ckelamin,
                "calamat", m.calamat, "ckota", m.ckota, "ckodecust", m.ckodecust);
    }

    private static boolean matches(Goods g, String search) {
        return search == null || g.cNama.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    private static int quantity(String text) {
        try {
            int qty = Integer.parseInt(text);
            if (qty > 0) return qty;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Failure(400, "Jumlah tidak valid: " + text);
    }

    private static <T> T known(T found) {
        if (found == null) throw new Failure(404, "Data tidak ditemukan");
        return found;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        return format.format(date);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
