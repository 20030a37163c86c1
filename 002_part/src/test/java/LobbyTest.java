/*
 * Exercises the lobby with several inapp clients on one ChatServer. It covers the room list and
 * refresh, entering by button, double click and password, the user window's memo and invitation,
 * search, the home button, leaving, and losing the server. Server replies arrive asynchronously,
 * so assertions wait on list data read by reflection.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The lobby, its windows and the connection. */
class LobbyTest extends ChatTestSupport {

	@Test
	void roomListShowsRoomsAndRefreshAsksAgain() throws Exception {
		startServer(10);
		Client a = login("kim");
		Client b = login("lee");
		createRoom(a, "r1", "s1", 4, null);
		// The second client's list stays as fetched at login until refresh asks again.
		assertEquals(0, b.rooms().size());

		b.lobbyButton("refresh");
		waitFor("the new room", () -> b.rooms().size() == 1);
		// Rows read title|attribute|now/max|subject, so a size 4 room holding only its creator
		// reads 1/4.
		assertEquals("r1|공개|1/4|s1", b.rooms().get(0));
		waitFor("the room count", () -> "현재 개설된 방의수는 1 입니다.".equals(get(b.spanel, "toplabel", "title")));
	}

	@Test
	void selectingRoomListsItsUsers() throws Exception {
		startServer(10);
		Client a = login("kim");
		createRoom(a, "r1", "s1", 3, null);
		Client b = login("lee");
		b.selectRoom(0);
		waitFor("the room's users", () -> b.lobbyUsers().equals(Arrays.asList("kim")));
	}

	@Test
	void userListWidthFollowsItsScrollbarWhenHeightChanges() throws Exception {
		// The list is 100 wide and 200 high. Three rows overflow a height of 20, so x drops from
		// 100 to 85; at 200 they fit and x returns to 100.
		OneList list = (OneList) get(new oList(100, 200, Color.white), "listBox");
		for (String name : new String[] { "kim", "lee", "park" }) {
			list.addItem(name, Color.black);
		}
		assertTrue(list.haveScrol(0, 20), "three rows no longer fit");
		assertEquals(85, get(list, "x"));
		assertFalse(list.haveScrol(0, 200));
		assertEquals(100, get(list, "x"));
	}

	@Test
	void createdRoomsOpenChatWindowWithTitle() throws Exception {
		startServer(10);
		Client a = login("kim");
		createRoom(a, "r1", "s1", 3, null);
		assertEquals("대화방 제목 : r1", get(a.cpanel(), "namepusher", "title"));
		assertEquals("방 주제 : s1", get(a.cpanel(), "toplabel", "title"));
		a.waitLine("kim님, r1 방에 오신 것을 환영합니다.");
		assertEquals(Arrays.asList("kim"), a.roomUsers());

		Client b = login("lee");
		createRoom(b, "r2", "s2", 5, "pw");
		Client c = login("park");
		assertEquals(Arrays.asList("r1|공개|1/3|s1", "r2|비공개|1/5|s2"), c.rooms());

		// The settings window opens filled with r1's title for its creator.
		a.roomButton("roompusher");
		Frame settings = frame(croomframe.class, "cpanel", a.cpanel());
		assertEquals("r1", ((TextField) get(settings, "crpanel", "title")).getText(), "the creator owns the room");
	}

	@Test
	void enteringRoomsByButtonDoubleClickAndPassword() throws Exception {
		startServer(10);
		Client a = login("kim");
		createRoom(a, "r1", "s1", 2, null);
		Client b = login("lee");
		createRoom(b, "r2", "s2", 3, "pw");
		Client c = login("park");
		Client d = login("choi");

		c.lobbyButton("enter");
		message("선택된 방이 없습니다.");

		c.selectRoom(0);
		// Both clicks carry times a second ahead of selectRoom's click and 100 ms apart from each
		// other, so together they form the double click that enters.
		long when = System.currentTimeMillis() + 1000;
		Object list = get(c.spanel, "roomlist", "listBox");
		click(list, 30, 6, when);
		click(list, 30, 6, when + 100);
		waitFor("c in r1", () -> c.inRoom());
		a.waitLine("park님께서 들어오셨습니다.");

		// r1 was made for two and already holds two members, so the fourth client is refused. The
		// lobby then asks again, which empties its user list.
		d.selectRoom(0);
		d.lobbyButton("enter");
		message("방이 꽉 찼습니다.");
		waitFor("the list asked again", () -> d.lobbyUsers().isEmpty());

		// A wrong password and a closed password window give the same refusal. While the window is
		// open, the lobby is disabled.
		d.selectRoom(1);
		d.lobbyButton("enter");
		Object pp = get(frame(passframe.class, "spanel", d.spanel), "ppanel");
		type(get(pp, "passwd"), "bad", false);
		click(get(pp, "okpusher"));
		message("비밀번호가 틀렸습니다.");
		assertFalse(d.inRoom());
		waitFor("the list asked again", () -> d.lobbyUsers().isEmpty());

		d.selectRoom(1);
		d.lobbyButton("enter");
		Frame closed = frame(passframe.class, "spanel", d.spanel);
		assertFalse(((Frame) d.sframe).isEnabled());
		post(closed, new Event(closed, Event.WINDOW_DESTROY, null));
		message("비밀번호가 틀렸습니다.");
		assertTrue(((Frame) d.sframe).isEnabled(), "closing the password window gives the lobby back");
		waitFor("the list asked again", () -> d.lobbyUsers().isEmpty());

		d.selectRoom(1);
		d.lobbyButton("enter");
		Object pp2 = get(frame(passframe.class, "spanel", d.spanel), "ppanel");
		// The right password sent with Enter joins r2, and the owner is listed first.
		type(get(pp2, "passwd"), "pw", true);
		waitFor("d in r2", () -> d.inRoom());
		waitFor("r2's users", () -> d.roomUsers().equals(Arrays.asList("lee", "choi")));
	}

	@Test
	void userWindowListsUsersAndSendsMemoAndInvitation() throws Exception {
		startServer(10);
		Client a = login("kim");
		Client b = login("lee");
		createRoom(b, "r1", "s1", 3, null);

		a.lobbyButton("userview");
		Object up = get(a.spanel, "uframe", "upanel");
		Object list = get(up, "userlist", "listBox");
		// Entries read name|location: a lobby user shows the lobby's label, and a room member
		// shows the room title.
		waitFor("the users", () -> users(list).equals(Arrays.asList("kim|대기실", "lee|r1")));
		waitFor("the head count", () -> "현재 인원 : 2명".equals(get(up, "toplabel", "title")));

		login("park");
		click(get(up, "refreshpusher"));
		waitFor("the refreshed users", () -> users(list).size() == 3);

		// A memo needs a selected user and text. Each missing part gives its own message before
		// the memo goes out.
		click(get(up, "memopusher"));
		message("메모를 보낼 사용자를 선택하십시요");
		selectRow(list, 1);
		click(get(up, "memopusher"));
		message("보낼 내용을 적어 주십시오");
		type(get(up, "memofield"), "see you", false);
		click(get(up, "memopusher"));
		assertTrue(message("kim님께서 메세지를 보냈습니다.").endsWith("see you"));

		// The pusher is disabled in the lobby, yet an ACTION_EVENT posted straight to the panel
		// still draws the refusal message.
		Object invite = get(up, "invitepusher");
		assertFalse(((pusher) invite).isenable());
		post((Component) up, new Event(invite, Event.ACTION_EVENT, invite));
		message("대기방에서는 사용하실수 없습니다.");

		// From inside a room, the invitation goes through and names the room.
		b.roomButton("vuserpusher");
		Object bup = get(b.spanel, "uframe", "upanel");
		Object blist = get(bup, "userlist", "listBox");
		waitFor("b's users", () -> users(blist).size() == 3);
		selectRow(blist, 0);
		click(get(bup, "invitepusher"));
		assertTrue(message("lee님께서").contains("r1"));
	}

	/**
	 * Iterates a copy of dataVector, since server replies may change the list meanwhile.
	 */
	static Vector<String> users(Object twolist) {
		Vector<String> v = new Vector<>();
		for (Object o : new Vector<>((Vector<?>) get(twolist, "dataVector"))) {
			v.add(((ListData3) o).GetName() + "|" + ((ListData3) o).GetLoc());
		}
		return v;
	}

	@Test
	void findUserShowsLocationOrNotFound() throws Exception {
		startServer(10);
		Client a = login("kim");
		Client b = login("lee");
		createRoom(b, "r1", "s1", 3, null);

		// A partial name finds the user and their room. An unknown name sent with Enter gives the
		// not-found message.
		type(get(a.spanel, "inputuser"), "le", false);
		a.lobbyButton("search");
		String found = message("lee");
		assertTrue(found.contains("r1"), found);

		type(get(a.spanel, "inputuser"), "nobody", true);
		message("대화방에 계시지 않습니다.");
	}

	@Test
	void homeButtonAsksHostToShowHomePage() throws Exception {
		startServer(10);
		Client a = login("kim");
		// The host logs one showDocument line per press, from the lobby and then from a room.
		String home = "showDocument http://home.chatsite.example/7 _blank";
		int before = count(home);
		a.lobbyButton("gohome");
		waitFor("the home page", () -> count(home) == before + 1);

		createRoom(a, "r1", "s1", 3, null);
		a.roomButton("gohome");
		waitFor("the home page again", () -> count(home) == before + 2);
	}

	@Test
	void disconnectByButtonOrClosingLobbyReturnsToEntry() throws Exception {
		startServer(10);
		Client a = login("kim");
		// Exit closes the lobby and leaves the name field enabled and empty, so the same client
		// can log in again under another name. Closing the lobby window does the same.
		a.lobbyButton("exit");
		waitFor("the lobby to close", () -> !((Frame) a.sframe).isDisplayable());
		assertTrue(((TextField) get(a.inpan, "namefield")).isEnabled());
		assertEquals("", ((TextField) get(a.inpan, "namefield")).getText());

		a.login("lee");
		assertEquals("lee", a.name());
		Frame lobby = (Frame) a.sframe;
		post(lobby, new Event(lobby, Event.WINDOW_DESTROY, null));
		waitFor("the lobby to close", () -> !lobby.isDisplayable());
		assertTrue(((TextField) get(a.inpan, "namefield")).isEnabled());
	}

	@Test
	void lostServerShowsMessageAndClosesWindows() throws Exception {
		startServer(10);
		Client a = login("kim");
		Client b = login("lee");
		createRoom(b, "r1", "s1", 3, null);
		Frame room = (Frame) b.chatframe();

		// Killing the server gives each client one disconnect message; then both lobbies and the
		// room window close.
		stopServer();
		message("서버로 부터의 연결이 끊어졌습니다.");
		message("서버로 부터의 연결이 끊어졌습니다.");
		waitFor("the windows to close", () -> !((Frame) a.sframe).isDisplayable() && !((Frame) b.sframe).isDisplayable() && !room.isDisplayable());
		assertTrue(((TextField) get(b.inpan, "namefield")).isEnabled());
	}
}
