/*
 * Checks inapp's entry panel against a ChatServer process: the status label's counts and failure
 * texts, when the enter button is enabled, and what logging in opens.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The entry screen and logging in. */
class EntryTest extends ChatTestSupport {

	/**
	 * The fresh client connects after two logins and one room, and does not log in itself. Its
	 * label therefore counts two users and one room.
	 */
	@Test
	void entryScreenShowsCountsFromServer() throws Exception {
		startServer(10);
		Client a = login("kim");
		createRoom(a, "r1", "s1", 3, null);
		login("lee");

		Client c = client("7");
		assertEquals("현재 인원수 : 2명   현재 방의수 : 1개", c.state());
		assertNotNull(get(c.inpan, "namefield"));
	}

	@Test
	void badParametersAndNoServerEachGiveTheirMessage() throws Exception {
		// Ports are reserved but no server is started. The first client fails on the non-numeric
		// port and the second on the connection, and each builds no entry controls.
		freePorts();
		Client bad = new Client("chatidx=7", "port=abc", "qport=" + qport);
		assertEquals("잘못된 형식을 HTML를 가지고 있습니다.", bad.state());
		assertNull(get(bad.inpan, "namefield"));

		Client none = client("7");
		assertEquals("호스트 연결 실패", none.state());
		assertNull(get(none.inpan, "inbutton"));
	}

	@Test
	void enterButtonFollowsNameRule() throws Exception {
		startServer(10);
		Client c = client("7");
		Object field = get(c.inpan, "namefield");
		Button button = (Button) get(c.inpan, "inbutton");
		assertFalse(button.isEnabled());

		// A leading space keeps the button off, and Enter opens no lobby; an empty name keeps it
		// off too.
		type(field, " kim", true);
		assertFalse(button.isEnabled());
		assertNull(c.lobby(), "Enter with a leading space opens nothing");

		type(field, "", false);
		assertFalse(button.isEnabled());

		type(field, "kim", false);
		assertTrue(button.isEnabled());
	}

	@Test
	void loginOpensLobbyWithRoomList() throws Exception {
		startServer(10);
		Client c = client("7");
		c.login("kim");
		assertTrue(((Frame) c.sframe).isShowing());
		assertEquals("kim", c.name());
		waitFor("the room count", () -> "현재 개설된 방의수는 0 입니다.".equals(get(c.spanel, "toplabel", "title")));
		assertFalse(((TextField) get(c.inpan, "namefield")).isEnabled(), "entry is locked while the lobby is open");
	}

	@Test
	void takenNameIsRenamedWithNotice() throws Exception {
		// A second login under a taken name is given the suffix 2 and a notice.
		startServer(10);
		login("kim");
		Client b = login("kim");
		assertTrue(message("kim2").contains("대화명을 바꿉니다"));
		assertEquals("kim2", b.name());
	}

	@Test
	void fullServerShowsItsMessage() throws Exception {
		startServer(1);
		login("kim");
		Client b = client("7");
		type(get(b.inpan, "namefield"), "lee", false);
		Component button = (Component) get(b.inpan, "inbutton");
		post(button, new Event(button, Event.ACTION_EVENT, null));
		message("대화방에 들어가기 위한 최대 인원이 초과하였습니다.");
	}
}
