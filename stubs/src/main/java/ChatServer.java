/*
 * Stand-in for the chat server that the chat applet inapp (002_part) talks to. It is not the real
 * server: it answers the messages of the client's own protocol (shared/chat-protocol.md) from the
 * users and rooms it holds. Usage:
 *   ChatServer <port> <qport> [most users]
 * port takes the chat connections, qport the count queries; one thread per connection, and all
 * shared state is guarded by the server object.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class ChatServer
{
	static final String LOBBY = "대기실";

	private int most;
	private Vector users = new Vector();	// connected users, in order of arrival
	private Vector rooms = new Vector();
	private int lastroom = 0;

	public static void main(String[] args) throws IOException
	{
		int most = args.length > 2 ? Integer.parseInt(args[2]) : 100;
		new ChatServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), most);
	}

	public ChatServer(int port, int qport, int most) throws IOException
	{
		this.most = most;
		new Listener(new ServerSocket(port), false).start();
		new Listener(new ServerSocket(qport), true).start();
	}

	/** Joins the fields with tabs and ends the message with "\t$$$". */
	static String msg(String... fields)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fields.length; i++)
			sb.append(fields[i]).append('\t');
		return sb.append("$$$").toString();
	}

	/** Splits a message into header and parameters; null when it lacks the "\t$$$" ending. */
	static String[] parse(String str)
	{
		if (!str.endsWith("\t$$$"))
			return null;
		return str.substring(0, str.length() - 4).split("\t", -1);
	}

	synchronized String roomlist()
	{
		StringBuffer sb = new StringBuffer("ROOM-INFO\t").append(rooms.size());
		for (int i = 0; i < rooms.size(); i++)
		{
			Room r = (Room) rooms.elementAt(i);
			sb.append('\t').append(r.number).append('\t').append(r.title).append('\t').append(r.subject)
				.append('\t').append(r.max).append('\t').append(r.members.size()).append('\t').append(r.attr);
		}
		return sb.append("\t$$$").toString();
	}

	synchronized User user(String name)
	{
		for (int i = 0; i < users.size(); i++)
		{
			User u = (User) users.elementAt(i);
			if (name.equals(u.name))
				return u;
		}
		return null;
	}

	synchronized Room room(String number)
	{
		for (int i = 0; i < rooms.size(); i++)
		{
			Room r = (Room) rooms.elementAt(i);
			if (String.valueOf(r.number).equals(number))
				return r;
		}
		return null;
	}

	/** A room's size from the client's text, or 0 when it is not a number from 2 to 100. */
	static int size(String max)
	{
		try {
			int n = Integer.parseInt(max.trim());
			return (n >= 2 && n <= 100) ? n : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	class Room
	{
		int number;
		String title, subject, attr, password;
		int max;
		User owner;
		Vector members = new Vector();	// in order of entry

		void send(String str, User except)
		{
			for (int i = 0; i < members.size(); i++)
				if (members.elementAt(i) != except)
					((User) members.elementAt(i)).send(str);
		}

		boolean isprivate()
		{
			return attr.equals("비공개");
		}
	}

	class Listener extends Thread
	{
		private ServerSocket server;
		private boolean query;

		Listener(ServerSocket server, boolean query)
		{
			this.server = server;
			this.query = query;
		}

		public void run()
		{
			try {
				while (true)
				{
					Socket s = server.accept();
					if (query)
						new Query(s).start();
					else
						new User(s).start();
				}
			} catch (IOException e) { }
		}
	}

	/** One count request on qport: USER-NUM or ROOM-NUM, answered, then closed. */
	class Query extends Thread
	{
		private Socket socket;

		Query(Socket socket)
		{
			this.socket = socket;
		}

		public void run()
		{
			try {
				DataInputStream is = new DataInputStream(socket.getInputStream());
				DataOutputStream os = new DataOutputStream(socket.getOutputStream());
				String[] f = parse(is.readUTF());
				synchronized (ChatServer.this)
				{
					if (f != null && f[0].equals("USER-NUM"))
						os.writeUTF(msg("USER-NUM", String.valueOf(users.size())));
					else if (f != null && f[0].equals("ROOM-NUM"))
						os.writeUTF(msg("ROOM-NUM", String.valueOf(rooms.size())));
					else
						os.writeUTF(msg("ERROR-INFO", "알 수 없는 요청입니다."));
				}
			} catch (IOException e) { }
			try {
				socket.close();
			} catch (IOException e) { }
		}
	}

	/** One chat connection on port. */
	class User extends Thread
	{
		private Socket socket;
		private DataInputStream is;
		private DataOutputStream os;
		String name;
		Room room;
		private Room asked;	// private room waiting for PASSWORD-INFO
		private Vector ignore = new Vector();

		User(Socket socket)
		{
			this.socket = socket;
		}

		void send(String str)
		{
			try {
				os.writeUTF(str);
			} catch (IOException e) { }
		}

		String location()
		{
			return room == null ? LOBBY : room.title;
		}

		public void run()
		{
			try {
				is = new DataInputStream(socket.getInputStream());
				os = new DataOutputStream(socket.getOutputStream());
				is.readUTF();	// chatidx
				synchronized (ChatServer.this)
				{
					if (users.size() >= most)
					{
						send(msg("CONNECT", "FAIL"));
						socket.close();
						return;
					}
					users.addElement(this);
					send(msg("CONNECT", "OK"));
				}
				while (true)
				{
					String[] f = parse(is.readUTF());
					synchronized (ChatServer.this)
					{
						if (f == null)
							send(msg("ERROR-INFO", "잘못된 형식의 요청입니다."));
						else
							process(f);
					}
				}
			} catch (IOException e) { }
			synchronized (ChatServer.this)
			{
				quit();
			}
		}

		String p(String[] f, int i)
		{
			return i < f.length ? f[i] : "";
		}

		void process(String[] f)
		{
			String h = f[0];
			if (name == null)
			{
				if (h.equals("CONNECT"))
					login(p(f, 1));
				else
					send(msg("ERROR-INFO", "먼저 대화명으로 접속하십시요."));
			}
			else if (h.equals("ROOM-ALL")) send(roomlist());
			else if (h.equals("INR-INFO")) inroomusers(room(p(f, 1)));
			else if (h.equals("INROOM-INFO")) enter(room(p(f, 1)));
			else if (h.equals("PASSWORD-INFO")) password(f);
			else if (h.equals("CROOM-INFO")) create(p(f, 1), p(f, 2), p(f, 3), p(f, 4), p(f, 5));
			else if (h.equals("FIND-USER")) find(p(f, 2));
			else if (h.equals("VIEW-INFO")) viewinfo();
			else if (h.equals("MSG-INFO")) memo(user(p(f, 1)), p(f, 2));
			else if (h.equals("INVITE-INFO")) invite(user(p(f, 1)));
			else if (h.equals("DISCONNECT")) disconnect();
			else if (h.equals("CHAT-INFO")) chat(p(f, 1));
			else if (h.equals("WIS-INFO")) whisper(p(f, 1), p(f, 2));
			else if (h.equals("CHANGE-NAME")) rename(p(f, 1));
			else if (h.equals("IGN-INFO")) ignore(p(f, 1));
			else if (h.equals("EXILE-INFO")) exile(p(f, 1));
			else if (h.equals("RMST-CHANGE")) owner(p(f, 1));
			else if (h.equals("GETROOM-INFO")) getroom();
			else if (h.equals("RINFO-CHANGE")) change(p(f, 1), p(f, 2), p(f, 3), p(f, 4), p(f, 5));
			else if (h.equals("LOGOUT-INFO")) logout();
			else send(msg("ERROR-INFO", "알 수 없는 요청입니다."));
		}

		/** A taken name gets the first free number after it: kim, kim2, kim3... */
		void login(String wanted)
		{
			String given = wanted;
			for (int n = 2; user(given) != null; n++)
				given = wanted + n;
			name = given;
			if (!given.equals(wanted))
				send(msg("CHK-CNAME", "YES", given));
			send(roomlist());
		}

		void inroomusers(Room r)
		{
			if (r == null)
			{
				send(msg("INR-CHK", "FAIL", "방이 없습니다."));
				return;
			}
			StringBuffer sb = new StringBuffer("INR-CHK\tOK");
			for (int i = 0; i < r.members.size(); i++)
				sb.append('\t').append(((User) r.members.elementAt(i)).name);
			send(sb.append("\t$$$").toString());
		}

		void enter(Room r)
		{
			if (r == null)
				send(msg("INROOM-CHK", "FAIL", "방이 없습니다."));
			else if (r.members.size() >= r.max)
				send(msg("INROOM-CHK", "FAIL", "방이 꽉 찼습니다."));
			else if (r.isprivate())
			{
				asked = r;
				send(msg("INROOM-CHK", "PASSWORD"));
			}
			else
				join(r, "INROOM-CHK");
		}

		void password(String[] f)
		{
			Room r = asked;
			asked = null;
			if (r == null || !rooms.contains(r) || f.length < 2 || !f[1].equals(r.password))
				send(msg("INROOM-CHK", "FAIL", "비밀번호가 틀렸습니다."));
			else if (r.members.size() >= r.max)
				send(msg("INROOM-CHK", "FAIL", "방이 꽉 찼습니다."));
			else
				join(r, "INROOM-CHK");
		}

		void create(String title, String subject, String max, String attr, String pass)
		{
			int n = size(max);
			boolean open = attr.equals("공개");
			if (room != null || title.length() == 0 || n == 0 || !(open || attr.equals("비공개")) || (!open && pass.length() == 0))
			{
				send(msg("CROOM-INFO", "FAIL", "방 정보가 잘못되었습니다."));
				return;
			}
			Room r = new Room();
			r.number = ++lastroom;
			r.title = title;
			r.subject = subject;
			r.max = n;
			r.attr = attr;
			r.password = open ? "" : pass;
			r.owner = this;
			rooms.addElement(r);
			join(r, "CROOM-INFO");
		}

		void join(Room r, String header)
		{
			r.members.addElement(this);
			room = r;
			send(msg(header, "OK", r.title, r.subject));
			StringBuffer sb = new StringBuffer("INROOM-INFO\t").append(r.members.size());
			for (int i = 0; i < r.members.size(); i++)
				sb.append('\t').append(((User) r.members.elementAt(i)).name);
			send(sb.append("\t$$$").toString());
			send(msg("WELCOME-MSG", name + "님, " + r.title + " 방에 오신 것을 환영합니다."));
			r.send(msg("LOGIN-INFO", name, name + "님께서 들어오셨습니다."), this);
		}

		void find(String text)
		{
			StringBuffer sb = new StringBuffer("FIND-USER");
			for (int i = 0; i < users.size(); i++)
			{
				User u = (User) users.elementAt(i);
				if (u.name != null && u.name.indexOf(text) >= 0)
					sb.append('\t').append(u.name).append('\t').append(u.location());
			}
			send(sb.append("\t$$$").toString());
		}

		void viewinfo()
		{
			StringBuffer sb = new StringBuffer("VIEW-INFO");
			for (int i = 0; i < users.size(); i++)
			{
				User u = (User) users.elementAt(i);
				if (u.name != null)
					sb.append('\t').append(u.name).append('\t').append(u.location());
			}
			send(sb.append("\t$$$").toString());
		}

		void memo(User to, String text)
		{
			if (to == null)
			{
				send(msg("MSG-CHK", "FAIL", "그런 사용자가 없습니다."));
				return;
			}
			to.send(msg("MSG-INFO", name, text));
			send(msg("MSG-CHK", "OK", to.name + "님께 메모를 보냈습니다."));
		}

		void invite(User to)
		{
			if (room == null)
				send(msg("INVITE-CHK", "FAIL", "대기실에서는 초대할 수 없습니다."));
			else if (to == null || to == this)
				send(msg("INVITE-CHK", "FAIL", "초대할 사용자가 없습니다."));
			else
			{
				to.send(msg("INVITE-INFO", name, room.title, room.subject, room.attr, room.password));
				send(msg("INVITE-CHK", "OK", to.name + "님을 초대했습니다."));
			}
		}

		void chat(String text)
		{
			if (room == null)
				return;
			for (int i = 0; i < room.members.size(); i++)
			{
				User u = (User) room.members.elementAt(i);
				if (!u.ignore.contains(name))
					u.send(msg("CHAT-INFO", name, text));
			}
		}

		void whisper(String toname, String text)
		{
			User to = user(toname);
			if (room == null || to == null || to.room != room)
			{
				send(msg("WIS-INFO", "FAIL", "귓속말을 받을 사용자가 방에 없습니다."));
				return;
			}
			if (!to.ignore.contains(name))
				to.send(msg("WIS-INFO", "OK", "RECIVE", name, text));
			send(msg("WIS-INFO", "OK", "SEND", toname, text));
		}

		void rename(String newname)
		{
			if (newname.length() == 0 || user(newname) != null)
			{
				send(msg("CNAME-CHK", "FAIL", "이미 있는 대화명입니다."));
				return;
			}
			String old = name;
			name = newname;
			send(msg("CNAME-CHK", "OK", newname, "대화명을 " + newname + "(으)로 바꾸었습니다."));
			if (room != null)
				room.send(msg("CHANGE-INFO", old, newname), this);
		}

		void ignore(String who)
		{
			if (who.equals(name) || user(who) == null)
			{
				send(msg("IGN-INFO", "FAIL", "무시할 사용자가 없습니다."));
				return;
			}
			if (ignore.removeElement(who))
				send(msg("IGN-INFO", "OK", who, who + "님의 대화를 다시 받습니다."));
			else
			{
				ignore.addElement(who);
				send(msg("IGN-INFO", "OK", who, who + "님의 대화를 무시합니다."));
			}
		}

		/** The member that an owner's request names, or null after a FAIL answer. */
		User member(String header, String who)
		{
			User u = user(who);
			if (room == null || room.owner != this)
				send(msg(header, "FAIL", "방장만 할 수 있습니다."));
			else if (u == null || u.room != room)
				send(msg(header, "FAIL", "방에 그런 사용자가 없습니다."));
			else
				return u;
			return null;
		}

		void exile(String who)
		{
			User u = member("EXILE-INFO", who);
			if (u == null)
				return;
			if (u == this)
			{
				send(msg("EXILE-INFO", "FAIL", "자신을 쫓아낼 수 없습니다."));
				return;
			}
			Room r = room;
			r.members.removeElement(u);
			u.room = null;
			u.send(msg("LEFT-ROOM"));
			send(msg("EXILE-INFO", "OK", who, who + "님을 쫓아냈습니다."));
			r.send(msg("ROOM-LEFT", who, who + "님께서 쫓겨나셨습니다."), this);
		}

		void owner(String who)
		{
			User u = member("RMST-CHANGE", who);
			if (u == null)
				return;
			room.owner = u;
			room.send(msg("RMST-CHANGE", "OK", who, who + "님께서 방장이 되셨습니다."), null);
		}

		void getroom()
		{
			if (room == null || room.owner != this)
			{
				send(msg("GETROOM-INFO", "FAIL", "방장만 방 정보를 바꿀 수 있습니다."));
				return;
			}
			send(msg("GETROOM-INFO", "OK", room.title, room.subject, String.valueOf(room.max), room.attr, room.password, String.valueOf(room.number)));
		}

		void change(String title, String subject, String max, String attr, String pass)
		{
			int n = size(max);
			boolean open = attr.equals("공개");
			if (room == null || room.owner != this)
				send(msg("RINFO-CHANGE", "FAIL", "방장만 방 정보를 바꿀 수 있습니다."));
			else if (title.length() == 0 || n == 0 || !(open || attr.equals("비공개")) || (!open && pass.length() == 0))
				send(msg("RINFO-CHANGE", "FAIL", "방 정보가 잘못되었습니다."));
			else if (n < room.members.size())
				send(msg("RINFO-CHANGE", "FAIL", "지금 인원보다 적게 정할 수 없습니다."));
			else
			{
				room.title = title;
				room.subject = subject;
				room.max = n;
				room.attr = attr;
				room.password = open ? "" : pass;
				room.send(msg("RINFO-CHANGE", "OK", String.valueOf(room.number), title, subject, String.valueOf(n), room.password, attr), null);
			}
		}

		void logout()
		{
			send(msg("LOGOUT"));
			leave();
		}

		/** Leaves the room: the rest are told, the owner is handed on, an empty room closes. */
		void leave()
		{
			Room r = room;
			if (r == null)
				return;
			r.members.removeElement(this);
			room = null;
			if (r.members.size() == 0)
				rooms.removeElement(r);
			else
			{
				if (r.owner == this)
					r.owner = (User) r.members.elementAt(0);
				r.send(msg("ROOM-LEFT", name, name + "님께서 나가셨습니다."), null);
			}
		}

		void disconnect()
		{
			leave();
			send(msg("DISCONNECT"));
			quit();
		}

		void quit()
		{
			leave();
			users.removeElement(this);
			try {
				socket.close();
			} catch (IOException e) { }
		}
	}
}
