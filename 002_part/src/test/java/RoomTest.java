/*
 * Checks a chat room shared by two or three inapp clients on one ChatServer. It covers chat lines,
 * whispers, name changes, ignoring, exile, handing over ownership, settings and leaving. room
 * builds the setup, with the first client owning r1. Every check waits for lines or lists to reach
 * each client's window.
 */
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** What a chat room offers, with two or three clients in one room. */
class RoomTest extends ChatTestSupport {

	/** kim owns r1; the others enter it from the lobby in the given order. */
	Client[] room(String... others) throws Exception {
		// A size 5 room holds the owner and the at most two others the tests pass; each of them
		// joins through the lobby's enter button.
		startServer(10);
		Client[] c = new Client[others.length + 1];
		c[0] = login("kim");
		createRoom(c[0], "r1", "s1", 5, null);
		for (int i = 0; i < others.length; i++) {
			Client u = login(others[i]);
			u.selectRoom(0);
			u.lobbyButton("enter");
			waitFor(others[i] + " in r1", () -> u.inRoom());
			c[i + 1] = u;
		}
		// A client sees other members only once the server's list arrives, so each window must
		// list everyone before a test acts.
		for (Client u : c) {
			waitFor("everyone in each list", () -> u.roomUsers().size() == c.length);
		}
		return c;
	}

	@Test
	void chatReachesEveryMemberAndJoinsAndLeavesShow() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];
		a.waitLine("lee님께서 들어오셨습니다.");
		assertEquals(Arrays.asList("kim", "lee"), a.roomUsers());
		waitFor("lee's list", () -> b.roomUsers().equals(Arrays.asList("kim", "lee")));

		a.say("hello all");
		a.waitLine("kim : hello all");
		b.waitLine("kim : hello all");
		assertEquals("", ((TextField) get(a.cpanel(), "chatfield")).getText());

		b.roomButton("closepusher");
		a.waitLine("lee님께서 나가셨습니다.");
		assertEquals(Arrays.asList("kim"), a.roomUsers());
	}

	@Test
	void whisperReachesOnlyTheSelectedUser() throws Exception {
		Client[] c = room("lee", "park");
		Client a = c[0], b = c[1], d = c[2];

		// Text with no selected user, and a selected user with empty text, each get their own
		// message; the third try whispers.
		type(get(a.cpanel(), "chatfield"), "psst", false);
		a.roomButton("wispusher");
		message("귓속말을 할 사용자를 선택해 주십시요");

		a.selectUser("lee");
		type(get(a.cpanel(), "chatfield"), "", false);
		a.roomButton("wispusher");
		message("귓속말 내용을 입력하십시요");

		type(get(a.cpanel(), "chatfield"), "psst", false);
		a.roomButton("wispusher");
		b.waitLine("psst (kim로부터 귓속말)");
		a.waitLine("psst (lee에게 귓속말)");
		// Waiting for the third member's own line gives any whisper time to have reached it before
		// its lines are checked.
		d.say("after");
		d.waitLine("park : after");
		assertFalse(String.join("\n", d.lines()).contains("psst"));
	}

	@Test
	void changedNameShowsInOthersLists() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];

		// A name already in use is refused with a line in the asker's own box. A free name updates
		// both lists and is announced.
		type(get(b.cpanel(), "inputname"), "kim", true);
		b.waitLine("이미 있는 대화명입니다.");

		type(get(b.cpanel(), "inputname"), "choi", true);
		waitFor("the new name in kim's list", () -> a.roomUsers().equals(Arrays.asList("kim", "choi")));
		a.waitLine("lee님께서choi으로 대화명을 바꾸셨습니다.");
		assertEquals("choi", b.name());
		assertEquals(Arrays.asList("kim", "choi"), b.roomUsers());
	}

	@Test
	void ignoreTogglesIconAndStopsChat() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];
		// This is the live ignorelist vector, watched as the pusher toggles it.
		Vector<?> ignored = (Vector<?>) get(a.cpanel(), "userlist", "listBox", "ignorelist");

		a.selectUser("lee");
		a.roomButton("ignorepusher");
		waitFor("lee ignored", () -> ignored.contains("lee"));
		// While ignored, the speaker still sees its own line, but the owner's box never gets it.
		b.say("one");
		b.waitLine("lee : one");

		a.roomButton("ignorepusher");
		waitFor("lee heard again", () -> !ignored.contains("lee"));
		b.say("two");
		a.waitLine("lee : two");
		assertFalse(a.lines().contains("lee : one"));
	}

	@Test
	void ownerExilesMemberAndOthersAreRefused() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];

		// Exile asked by a non-owner is refused with a line. Asked by the owner, it sends the
		// member back to the lobby with a fresh room list.
		b.selectUser("kim");
		b.roomButton("outpusher");
		b.waitLine("방장만 할 수 있습니다.");

		a.selectUser("lee");
		a.roomButton("outpusher");
		message("방장에 의해서 쫓겨나셨습니다.");
		waitFor("lee back in the lobby", () -> !b.inRoom() && ((Frame) b.sframe).isShowing());
		a.waitLine("lee님을 쫓아냈습니다.");
		assertEquals(Arrays.asList("kim"), a.roomUsers());
		waitFor("lee's fresh list", () -> b.rooms().equals(Arrays.asList("r1|공개|1/5|s1")));
	}

	@Test
	void handedRoomLetsNewOwnerExile() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];

		// The handover is announced to both members, after which the new owner can exile the old
		// one.
		a.selectUser("lee");
		a.roomButton("ownerpusher");
		a.waitLine("lee님께서 방장이 되셨습니다.");
		b.waitLine("lee님께서 방장이 되셨습니다.");

		b.selectUser("kim");
		b.roomButton("outpusher");
		message("방장에 의해서 쫓겨나셨습니다.");
		waitFor("kim back in the lobby", () -> !a.inRoom());
	}

	@Test
	void ownerChangesSettingsForRoomAndLobby() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];
		// This client stays in the lobby to see the changed room in its list.
		Client lobby = login("park");

		b.roomButton("roompusher");
		b.waitLine("방장만 방 정보를 바꿀 수 있습니다.");

		a.roomButton("roompusher");
		Object crp = get(frame(croomframe.class, "cpanel", a.cpanel()), "crpanel");
		assertEquals("r1", ((TextField) get(crp, "title")).getText());
		assertEquals("s1", ((TextField) get(crp, "subject")).getText());
		// The size item carries a leading space.
		assertEquals(" 5", ((java.awt.Choice) get(crp, "ch")).getSelectedItem());
		type(get(crp, "title"), "r2", false);
		choose(crp, ((Object[]) get(crp, "cb"))[1]);
		type(get(crp, "passwd"), "pw", false);
		click(get(crp, "makepusher"));

		b.waitLine("방이름 : r2");
		a.waitLine("패쓰워드 : pw");
		assertEquals("대화방 제목 : r2", get(b.cpanel(), "namepusher", "title"));
		lobby.lobbyButton("refresh");
		// The row shows the new title, the private attribute, two of five members and the
		// unchanged subject.
		waitFor("the lobby's list", () -> lobby.rooms().equals(Arrays.asList("r2|비공개|2/5|s1")));
	}

	@Test
	void leavingByButtonOrWindowReturnsToLobby() throws Exception {
		Client[] c = room("lee");
		Client a = c[0], b = c[1];

		b.roomButton("closepusher");
		waitFor("lee in the lobby", () -> !b.inRoom() && ((Frame) b.sframe).isShowing());
		waitFor("lee's fresh list", () -> b.rooms().equals(Arrays.asList("r1|공개|1/5|s1")));

		// Closing the last member's window also removes the now empty room, so the room count
		// drops to 0.
		Frame window = (Frame) a.chatframe();
		post(window, new Event(window, Event.WINDOW_DESTROY, null));
		waitFor("kim in the lobby", () -> !a.inRoom());
		waitFor("the empty room closed", () -> "현재 개설된 방의수는 0 입니다.".equals(get(a.spanel, "toplabel", "title")));
		assertTrue(a.rooms().isEmpty());
	}

	@Test
	void viewRoomInfoBringsLobbyWithFreshList() throws Exception {
		Client[] c = room();
		Client a = c[0];
		Client b = login("lee");
		createRoom(b, "r2", "s2", 3, null);

		// Brings up the lobby with a refreshed list of both rooms while the chat window stays
		// open.
		a.roomButton("vroompusher");
		waitFor("kim's fresh list", () -> a.rooms().size() == 2);
		assertTrue(((Frame) a.sframe).isShowing());
		assertTrue(a.inRoom());
	}

	@Test
	void userViewCheckInRoomShowsItsText() throws Exception {
		Client[] c = room();
		chatpanel cp = (chatpanel) c[0].cpanel();
		// Feeds chatpanel.process a failed UVIEW-CHK line directly, with no server reply involved;
		// its text comes up in an info window.
		cp.process("UVIEW-CHK\tFAIL\t사용자 정보를 볼 수 없습니다.\t$$$");
		message("사용자 정보를 볼 수 없습니다.");
	}
}
