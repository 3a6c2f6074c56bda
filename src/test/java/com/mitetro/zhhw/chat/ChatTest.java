/*
 * Exercises the chat features under Robolectric: the contact list with its letter sidebar,
 * one-to-one chat, the conversation list with its unread badge, the message context menu, file
 * sending and the boot receiver. Tests sign in, open ChatMainActivity on a tab chosen by the "pos"
 * extra, and push incoming messages straight into the EMClient chat manager. After each action
 * they drain the main looper with idle so that listeners and adapters catch up before the asserts.
 * Views are mostly found by walking the view tree with findAll or by matching row text, and the
 * unread badge is read by reflection from the message tab. Lifecycle is driven through
 * ActivityController, so a test can stop and resume a screen and check whether it still reacts to
 * messages.
 */
package com.mitetro.zhhw.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mitetro.library.base.ResponseDispatcher;
import com.mitetro.library.bean.Contact;
import com.mitetro.library.easeui.widget.EaseChatMessageList;
import com.mitetro.library.easeui.widget.EaseConversationList;
import com.mitetro.library.response.ContactListResponse;
import com.mitetro.library.widget.SideBar;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.chat.ui.ChatActivity;
import com.mitetro.zhhw.chat.ui.ChatMainActivity;
import com.mitetro.zhhw.chat.ui.ContextMenuActivity;
import com.mitetro.zhhw.chat.receiver.StartServiceReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Contacts, chat and the conversation list (ChatMainActivity, ContactFragment, ChatActivity, MessageFragment). */
public class ChatTest extends AppTestCase {

    @Test
    public void chatsWithAColleagueFromTheContacts() throws Exception {
        signIn("zhangwei");
        // pos 1 opens the contacts tab; pos 0, used below, opens the conversation list.
        ActivityController<ChatMainActivity> home = open(1);
        ChatMainActivity main = home.get();
        ListView contacts = contacts(main);
        int lina = 0;
        // The loop has no upper bound, so 李娜 must be among the contacts the server sends.
        while (!texts(contacts.getAdapter().getView(lina, null, contacts)).contains("李娜")) {
            lina++;
        }
        // The click uses a freshly built row view, with the index as both position and id.
        contacts.performItemClick(contacts.getAdapter().getView(lina, null, contacts), lina, lina);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Home is paused and stopped as it would be behind the chat screen, so that restart and
        // resume later run its refresh on return.
        home.pause().stop();
        ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = chatController.get();
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("明天早班");
        // The send button is found by its label, since the test does not reach it by id.
        button(chat, "发送").performClick();
        idle();
        assertTrue(texts(chat).contains("明天早班"));
        // Sending clears the input box.
        assertEquals("", input.getText().toString());
        // Looked up with createIfNotExists false; the last message in the conversation is the one
        // just sent, from the signed-in user.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("lina", EMConversation.EMConversationType.Chat, false).getLastMessage();
        assertEquals("zhangwei", sent.getFrom());
        chatController.pause().stop().destroy();

        home.restart().resume();
        main.findViewById(R.id.rbtn_message).performClick();
        idle();
        EaseConversationList list = find(main.getWindow().getDecorView(), EaseConversationList.class);
        // The row shows the peer and the last message with no count, and the badge below is
        // hidden, since only the user's own message is in the conversation.
        assertEquals(Arrays.asList("lina", "明天早班"), texts(list));
        assertNull(badge(main));

        // A message arriving while the screen is resumed raises both the tab badge and the row's
        // count to 1.
        EMClient.getInstance().chatManager().receiveMessage(incoming("lina", "收到"));
        idle();
        assertEquals("1", badge(main));
        assertEquals(Arrays.asList("lina", "收到", "1"), texts(list));
    }

    @Test
    public void sortsContactsByPinyinAndJumpsToALetter() throws Exception {
        signIn("zhangwei");
        ChatMainActivity main = open(1).get();
        ListView contacts = contacts(main);
        // Each adapter position is one contact and its view also carries the letter heading; with
        // one name per letter here, every row shows its heading, giving 12 strings from 6 rows.
        assertEquals(Arrays.asList("A", "安强", "C", "陈静", "H", "黄敏", "L", "李娜", "T", "体验账号", "W", "王芳"),
                rows(contacts));

        SideBar sideBar = (SideBar) main.findViewById(R.id.sidrbar);
        TextView overlay = (TextView) main.findViewById(R.id.dialog);
        touch(sideBar, MotionEvent.ACTION_DOWN, 11); // L
        idle();
        assertEquals("L", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Letter L jumps to adapter position 3: 安强 0, 陈静 1, 黄敏 2, 李娜 3.
        assertEquals(3, contacts.getFirstVisiblePosition());
        touch(sideBar, MotionEvent.ACTION_UP, 11);
        // Lifting the finger hides the letter overlay again.
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // Names that start with a Latin letter go under it, any other sign under "#" at the end.
        ContactListResponse reply = new ContactListResponse();
        reply.setData(Arrays.asList(contact("8号"), contact("Bob"), contact("安强")));
        // A reply dispatched through ResponseDispatcher replaces the list, so only these three
        // contacts remain, sorted A, B and then "#" last.
        ResponseDispatcher.getInstance().dispatch(reply);
        idle();
        assertEquals(Arrays.asList("A", "安强", "B", "Bob", "#", "8号"), rows(contacts));
    }

    @Test
    public void deletesConversationsFromTheList() throws Exception {
        signIn("zhangwei");
        // Four unread messages: two from lina, one from wangfang and one from the account itself,
        // which gives the badge "4" below.
        EMClient.getInstance().chatManager().receiveMessage(incoming("lina", "一"));
        EMClient.getInstance().chatManager().receiveMessage(incoming("lina", "二"));
        EMClient.getInstance().chatManager().receiveMessage(incoming("wangfang", "三"));
        EMClient.getInstance().chatManager().receiveMessage(incoming("zhangwei", "自己"));
        ActivityController<ChatMainActivity> home = open(0);
        ChatMainActivity main = home.get();
        EaseConversationList list = find(main.getWindow().getDecorView(), EaseConversationList.class);
        assertEquals("4", badge(main));
        assertEquals(Arrays.asList("lina", "二", "2"), texts(list.getChildAt(row(list, "lina"))));
        assertEquals(Arrays.asList("wangfang", "三", "1"), texts(list.getChildAt(row(list, "wangfang"))));

        int self = row(list, "zhangwei");
        // Tapping the conversation with oneself only shows a toast and opens nothing.
        list.performItemClick(list.getChildAt(self), self, self);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Removing lina's two unread messages drops the badge from 4 to 2.
        deleteRow(list, row(list, "lina"), 1); // 删除会话和消息
        assertEquals("2", badge(main));
        // Item 0 removes the row and its unread count, 2 to 1, but keeps the stored message, as
        // the count of 1 at the end shows.
        deleteRow(list, row(list, "wangfang"), 0); // 删除会话
        assertEquals("1", badge(main));
        assertEquals(Arrays.asList("zhangwei", "自己", "1"), texts(list));
        // Stopped, the screen no longer listens for messages; back in front it counts them again.
        home.pause().stop();
        EMClient.getInstance().chatManager().receiveMessage(incoming("chenjing", "四"));
        idle();
        // The badge stays at 1 while stopped although a new message arrived.
        assertEquals("1", badge(main));
        home.restart().resume();
        // On resume the badge is recounted and includes chenjing's message.
        assertEquals("2", badge(main));
        // createIfNotExists is true here so the lookup returns an empty conversation rather than
        // null after the deletion.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("lina", EMConversation.EMConversationType.Chat, true).getAllMessages().size());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("wangfang", EMConversation.EMConversationType.Chat, true).getAllMessages().size());
    }

    @Test
    public void beforeContactsAndGroupsArriveTheSideBarAndTheGroupEntryOpenNothing() throws Exception {
        signIn("zhangwei");
        EMClient.getInstance().logout(true, null); // no chat session: no group joined
        apiAt(OFFLINE); // the contact list does not come
        ChatMainActivity main = open(1).get();
        SideBar sideBar = (SideBar) main.findViewById(R.id.sidrbar);
        touch(sideBar, MotionEvent.ACTION_DOWN, 11);
        touch(sideBar, MotionEvent.ACTION_UP, 11);
        // With no group joined, the group entry opens nothing either.
        main.findViewById(R.id.group_item).performClick();
        idle();
        // A single check covers both the sidebar touches and the group click: no activity was
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void copiesAndDeletesMessagesSendsAFileAndStartsOnBoot() throws Exception {
        signIn("zhangwei");
        EMClient.getInstance().chatManager().receiveMessage(incoming("lina", "收到"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "lina")).setup().get();
        idle();
        // Each pass long-clicks the first message, builds the ContextMenuActivity from the started
        // intent to check its labels, and feeds the result code back; after the copy pass the
        // message is still there for the delete pass.
        for (int result = 1; result <= 2; result++) { // 1 复制, 2 删除
            EaseChatMessageList messages = find(chat.getWindow().getDecorView(), EaseChatMessageList.class);
            messages.getChildAt(0).performLongClick();
            Intent menu = shadowOf(chat).getNextStartedActivityForResult().intent;
            ContextMenuActivity contextMenu = Robolectric.buildActivity(ContextMenuActivity.class, menu).setup().get();
            assertTrue(texts(contextMenu).containsAll(Arrays.asList("复制消息", "删除消息")));
            shadowOf(chat).receiveResult(menu, result, null);
            idle();
        }
        // The copied text ends up in the input box.
        assertEquals("收到", find(chat.getWindow().getDecorView(), EditText.class).getText().toString());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("lina", EMConversation.EMConversationType.Chat, true).getAllMessages().size());

        // The file entry is found by its label and starts a picker for result.
        findAll(chat.getWindow().getDecorView(), TextView.class).stream()
                .filter(view -> "文件".contentEquals(view.getText())).findFirst().get().performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("plan", ".txt");
        // A temporary file is returned as the picked data URI, which the chat screen sends as a
        // FILE message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(EMMessage.Type.FILE, EMClient.getInstance().chatManager().getConversation("lina", EMConversation.EMConversationType.Chat, true).getLastMessage().getType());

        // A boot-completed broadcast makes the receiver start EMChatService.
        new StartServiceReceiver().onReceive(chat, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(EMChatService.class.getName(), shadowOf(chat.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Long-clicks the visible row, clicks the item at menuItem in the dialog that opens, then
     * drains the looper so the deletion and the badge update run.
     */
    private void deleteRow(ListView list, int row, int menuItem) {
        list.getChildAt(row).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only attached children, matching the first text of each, so the row must currently
     * be on screen.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).get(0).equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The position is put as an Integer extra; idle after setup lets the loading posted during
     * start finish.
     */
    private ActivityController<ChatMainActivity> open(int pos) {
        Intent intent = new Intent().putExtra("pos", Integer.valueOf(pos));
        ActivityController<ChatMainActivity> controller = Robolectric.buildActivity(ChatMainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * The contact list arrives from the server after the screen opens, so this waits until an
     * adapter with at least one row is set.
     */
    private ListView contacts(ChatMainActivity main) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The texts of all rows, as scrolling through the list shows them. */
    private static List<String> rows(ListView list) {
        // Builds every row with getView(i, null, list), so rows off screen are included too.
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    private static void touch(SideBar sideBar, int action, int letter) {
        // Aims at the centre of the letter's slot out of 27 equal slots: with a height of 270,
        // letter 11 gives (11 + 0.5) × 270 / 27 = 115; x = 5 lies inside the bar.
        float y = (letter + 0.5f) * sideBar.getHeight() / 27;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
        sideBar.dispatchTouchEvent(event);
    }

    /**
     * Sets username and realname to the same text, so the name shows up in the list whichever
     * field it is built from.
     */
    private static Contact contact(String realname) {
        Contact contact = new Contact();
        contact.username = realname;
        contact.realname = realname;
        return contact;
    }

    /**
     * A receive-type text message with only a sender set, as an incoming message would arrive.
     */
    private static EMMessage incoming(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(from);
        return message;
    }

    /** The text of the unread badge on the messages tab, null when hidden. */
    private static String badge(ChatMainActivity main) throws Exception {
        // getDeclaredField looks only at the view's own runtime class, so badgeText must be
        // declared there and not inherited.
        Field field = main.findViewById(R.id.rbtn_message).getClass().getDeclaredField("badgeText");
        field.setAccessible(true);
        return (String) field.get(main.findViewById(R.id.rbtn_message));
    }

    private static Button button(ChatActivity chat, String text) {
        for (Button button : findAll(chat.getWindow().getDecorView(), Button.class)) {
            if (text.equals(button.getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * First match in pre-order; with no match get(0) throws IndexOutOfBoundsException and the test
     * fails.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        return findAll(root, type).get(0);
    }

    /**
     * Depth-first and pre-order: a view is listed before its children, so find returns the
     * outermost match.
     */
    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
