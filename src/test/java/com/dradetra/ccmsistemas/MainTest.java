/*
 * Robolectric tests that check main against a local HTTP store, which is served from stubs/store
 * before each test and stopped after it. Host launches main as Android would. The tests then play
 * the WebView client's callbacks, the back key, JavaScript calls and push intents, and read the
 * outcome from Robolectric shadows (dialogs, toasts, started activities, logs), from the last
 * recorded exception and from the files nt and np. A modal dialog holds the main thread until it
 * gets an answer, so Host.answer must be queued before the call that shows the dialog.
 */
package com.dradetra.ccmsistemas;

import static android.os.Looper.getMainLooper;
import static com.dradetra.ccmsistemas.Host.STORE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void serveStore() throws Exception {
		// The path is relative to the working directory of the test run.
		StoreServer.start(Paths.get("stubs/store"));
	}
	@After
	public void stopStore() {
		StoreServer.stop();
	}
	static String file(main m, String name) throws Exception {
		// Reads from the app's internal files directory as UTF-8. A file that was never written
		// makes Files.readAllBytes throw.
		return new String(Files.readAllBytes(m.getFilesDir().toPath().resolve(name)), StandardCharsets.UTF_8);
	}
	static CharSequence progressMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives null when no dialog was shown or the latest one has been dismissed. The cast
		// assumes the latest dialog is a ProgressDialog.
		return d == null || !d.isShowing() ? null : shadowOf((android.app.ProgressDialog) d).getMessage();
	}
	// the text of the share chooser that the app started, null when it started none
	static String shared() {
		// getNextStartedActivity removes the intent it returns, so each share is seen once and a
		// second call gives null.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (chooser == null)
			return null;
		assertEquals("Compartilhar via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}
	static void back(main m) {
		// Sends only the key-down event, then runs the work that handling posted to the main
		// looper.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startShowsTheSplashAndLoadsTheStoreHidden() throws Exception {
		main m = Host.launch();
		WebView w = Host.webView(m);
		// After launch the store index is loaded but kept hidden behind the splash panel and
		// image, with the WebView sized to fill the layout.
		assertEquals(STORE + "index.php", w.getUrl());
		assertFalse(m._myw.getVisible());
		assertEquals(m.layout.getWidth(), w.getLayoutParams().width);
		assertEquals(m.layout.getHeight(), w.getLayoutParams().height);
		assertFalse(w.getSettings().getBuiltInZoomControls());
		assertNotNull(shadowOf(w).getJavascriptInterface("B4A"));
		assertNotNull(shadowOf(w).getWebChromeClient());
		assertSame(m.findViewById(R.id.panel1), m._panel1.getObject());
		assertTrue(m._panel1.getVisible() && m._imageview1.getVisible());
		// launch writes nt as "0" and np as "pedidopontocerto", and the server must have seen both
		// the connection check and the wsb4x.php request.
		assertEquals("0", file(m, "nt"));
		assertEquals("pedidopontocerto", file(m, "np"));
		assertTrue(StoreServer.requests.containsAll(Arrays.asList("/teste_conexao.txt", "/pedidopontocerto/wsb4x.php")));
	}

	@Test
	public void withoutTheStoreThePageTurnsBlackAndTheAppCloses() throws Exception {
		// With the server stopped before create, the connection check fails. Two positive answers
		// are queued because the dialogs appear while runJobs runs, and the app loads a black page
		// and finishes.
		StoreServer.stop();
		main m = Host.create();
		Host.answer(DialogInterface.BUTTON_POSITIVE, 2);
		Host.runJobs();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sem conexão", shadowOf(d).getTitle().toString());
		assertEquals("Este dispositivo está sem conexão. Tente novamente mais tarde.", shadowOf(d).getMessage().toString());
		assertTrue(m.isFinishing());
		assertTrue(shadowOf(Host.webView(m)).getLastLoadDataWithBaseURL().data.contains("bgcolor=\"black\""));
	}

	@Test
	public void statusBarTakesTheStoreColourAShadeDarker() throws Exception {
		main m = Host.launch();
		// The expected colour comes from what stubs/store serves for wsb4x.php.
		assertEquals(Color.argb(255, 180, 100, 0), m.getWindow().getStatusBarColor());
	}

	@Test
	public void malformedColourIsCaughtAndChangesNothing() throws Exception {
		Path store = Files.createTempDirectory("store");
		Files.createDirectories(store.resolve("pedidopontocerto"));
		// teste_conexao.txt must exist so that the connection check passes and the test reaches
		// the colour reply.
		Files.write(store.resolve("teste_conexao.txt"), "ok".getBytes());
		// A reply with only two slash-separated parts. The test expects an
		// ArrayIndexOutOfBoundsException to be recorded as the last exception, the status bar
		// colour left unchanged and the app still running.
		Files.write(store.resolve("pedidopontocerto/wsb4x.php"), "200/120".getBytes());
		StoreServer.stop();
		StoreServer.start(store);
		main m = Host.create();
		int before = m.getWindow().getStatusBarColor();
		Host.runJobs();
		assertTrue(Common.LastException(main.processBA) instanceof ArrayIndexOutOfBoundsException);
		assertEquals(before, m.getWindow().getStatusBarColor());
		assertFalse(m.isFinishing());
	}

	@Test
	public void splashGivesWayAfterTwoSecondsOnceThePageHasLoaded() throws Exception {
		main m = Host.launch();
		// The splash ends only when both things have happened: the page has finished and two
		// seconds have passed. Here the page finishes first.
		Host.pageFinished(m, STORE + "index.php");
		assertFalse(m._myw.getVisible());
		assertTrue(m._panel1.getVisible());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(m._myw.getVisible());
		assertFalse(m._panel1.getVisible() || m._imageview1.getVisible());
	}

	@Test
	public void pageLoadedAfterTheSplashTimeShowsAtOnce() throws Exception {
		main m = Host.launch();
		// The reverse order: two seconds pass first, and the page finishing then shows the WebView
		// at once.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(m._myw.getVisible());
		assertTrue(m._panel1.getVisible());
		Host.pageFinished(m, STORE + "index.php");
		assertTrue(m._myw.getVisible());
		assertFalse(m._panel1.getVisible() || m._imageview1.getVisible());
	}

	@Test
	public void removingAnItemShowsLoadingAndToast() throws Exception {
		main m = Host.launch();
		Host.pageFinished(m, STORE + "index.php");
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A store page on another host returns true and shows no progress. A facebook link returns
		// false. A store link with act=excluir also returns false, but shows "Carregando..." and
		// the toast.
		assertTrue(Host.link(m, "https://other.example/pedidopontocerto/carrinho.php"));
		assertNull(progressMessage());
		assertFalse(Host.link(m, "https://m.facebook.com/login.php"));
		assertFalse(Host.link(m, STORE + "carrinho.php?act=excluir&id=3"));
		assertEquals("Carregando...", progressMessage());
		assertEquals("Item removido.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressDialogDependsOnTheLink() throws Exception {
		main m = Host.launch();
		// cardapio.php shows no progress. finalizar.php with atualiza_pedido shows "Finalizando
		// pedido...", which pageFinished closes, and statuspedido.php then shows none.
		Host.link(m, STORE + "cardapio.php");
		assertNull(progressMessage());
		Host.link(m, STORE + "finalizar.php?atualiza_pedido=1");
		assertEquals("Finalizando pedido...", progressMessage());
		Host.pageFinished(m, STORE + "index.php");
		Host.link(m, STORE + "statuspedido.php?id=1");
		assertNull(progressMessage());
	}

	@Test
	public void codb4xSubscribesToBothPushTopics() throws Exception {
		main m = Host.launch();
		// "77;5" subscribes to two topics, each prefixed with np. "9" has only one part, which
		// records an ArrayIndexOutOfBoundsException and subscribes to nothing, so exactly two
		// lines are logged.
		Host.link(m, STORE + "statuspedido.php?codb4x=77;5");
		Host.link(m, STORE + "statuspedido.php?codb4x=9");
		List<String> logged = ShadowLog.getLogsForTag("FirebaseMessaging").stream().map(l -> l.msg).collect(Collectors.toList());
		assertEquals(Arrays.asList("subscribed to topic pedidopontocerto_77", "subscribed to topic pedidopontocerto_5"), logged);
		assertTrue(Common.LastException(main.processBA) instanceof ArrayIndexOutOfBoundsException);
	}

	@Test
	public void pageFinishedClosesTheProgressAndSharesMsg() throws Exception {
		main m = Host.launch();
		Host.link(m, STORE + "finalizar.php?atualiza_pedido=1");
		// msg is percent-decoded as UTF-8, so Pe%C3%A7a%20j%C3%A1 becomes "Peça já". A compart
		// page without msg shares nothing.
		Host.pageFinished(m, STORE + "index.php?compart=1&msg=Pe%C3%A7a%20j%C3%A1");
		assertNull(progressMessage());
		assertEquals("Peça já", shared());
		Host.pageFinished(m, STORE + "index.php?compart=1");
		assertNull(shared());
	}

	@Test
	public void pageHtmlIsSharedOnceAndTheClientCodeKept() throws Exception {
		main m = Host.launch();
		// The interface named "B4A" is taken from the shadow and called as the page's JavaScript
		// would call it.
		WebViewExtras.B4AJavascriptInterface page = (WebViewExtras.B4AJavascriptInterface) shadowOf(Host.webView(m)).getJavascriptInterface("B4A");
		// The compandroid text is shared and the codcli value is written to nt. A second page with
		// compandroid shares nothing, so only the first is shared.
		page.CallSub("processhtml", true, "<html><compandroid>Olha isso</compandroid><codcli>4821</codcli></html>");
		shadowOf(getMainLooper()).idle();
		assertEquals("Olha isso", shared());
		assertEquals("4821", file(m, "nt"));
		page.CallSub("processhtml", true, "<html><compandroid>De novo</compandroid></html>");
		shadowOf(getMainLooper()).idle();
		assertNull(shared());
	}

	@Test
	public void viewsColourIsReadFromItsBackground() throws Exception {
		main m = Host.launch();
		ConcreteViewWrapper panel = new ConcreteViewWrapper();
		panel.setObject(m._panel1.getObject());
		// The expected value is panel1's background colour, which must be readable from its
		// background.
		assertEquals(0xFFB71C1C, main._getviewscolor(panel));
	}

	@Test
	public void backGoesToTheParentPage() throws Exception {
		main m = Host.launch();
		// Each pair gives a page and the page that back must lead to from it. "facebook" stands
		// for any URL that contains it.
		String[][] parents = {{"formapagto.php", "carrinho.php"}, {"sobre.php", "index.php"}, {"franquias.php", "index.php"},
			{"reserva.php", "index.php"}, {"cadastro.php", "login.php"}, {"novoendereco.php", "novoenderecocep.php"},
			{"facebook", "login.php"}, {"cardapio.php", "index.php"}, {"pedidos.php", "index.php"},
			{"statuspedido.php", "index.php"}, {"quantidade.php", "cardapio.php"}, {"adicionais.php", "cardapio.php"},
			{"monteseucombo.php", "cardapio.php"}, {"montesuapizza.php", "cardapio.php"}, {"novoenderecocep.php", "enderecos.php"},
			{"inserircupom.php", "carrinho.php"}, {"senhaenviada.php", "login.php"}, {"carrinho.php", "cardapio.php"},
			{"enderecos.php", "index.php"}, {"perfil.php", "index.php"}, {"login.php", "index.php"}};
		for (String[] page : parents) {
			m._myw.LoadUrl(STORE + page[0]);
			back(m);
			// page[0] is the assertion message, so a failure names the page it failed on.
			assertEquals(page[0], STORE + page[1], m._myw.getUrl());
		}
		// Back from these pages navigates and never closes the app.
		assertFalse(m.isFinishing());
	}

	@Test
	public void backOnTheIndexAsksBeforeClosing() throws Exception {
		main m = Host.launch();
		// "Não" is queued first, so the app stays open. The next back, answered with "Sim", closes
		// it.
		Host.answer(DialogInterface.BUTTON_NEGATIVE, 1);
		back(m);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Deseja sair do aplicativo?", shadowOf(d).getMessage().toString());
		assertEquals("Pedido Ponto Certo", shadowOf(d).getTitle().toString());
		assertEquals("Sim", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Não", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertFalse(m.isFinishing());
		Host.answer(DialogInterface.BUTTON_POSITIVE, 1);
		back(m);
		assertTrue(m.isFinishing());
	}

	@Test
	public void locationPromptAllowsOrDeniesAsAnswered() throws Exception {
		main m = Host.launch();
		WebChromeClient chrome = shadowOf(Host.webView(m)).getWebChromeClient();
		// A one-element array so the lambda callbacks below can store the allow value they
		// receive.
		Boolean[] allowed = {null};
		Host.answer(DialogInterface.BUTTON_POSITIVE, 1);
		chrome.onGeolocationPermissionsShowPrompt("https://store.example", (origin, allow, retain) -> allowed[0] = allow);
		assertEquals("Permitir obter sua localização?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(allowed[0]);
		assertEquals("Localizando...", ShadowToast.getTextOfLatestToast());
		Host.answer(DialogInterface.BUTTON_NEGATIVE, 1);
		chrome.onGeolocationPermissionsShowPrompt("https://store.example", (origin, allow, retain) -> allowed[0] = allow);
		assertFalse(allowed[0]);
		assertEquals("Permissão negada", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushMessageIsShownByMain() throws Exception {
		Host.launch();
		// The intent extras play the push payload. create runs onCreate, and startCommand then
		// delivers the intent to service_start.
		Intent message = new Intent().putExtra("title", "Pedido 42").putExtra("body", "Saiu para entrega");
		ServiceController<firebasemessaging> push = Robolectric.buildService(firebasemessaging.class, message).create();
		// Queued before startCommand because msgpush's dialog holds the main thread until it is
		// answered.
		Host.answer(DialogInterface.BUTTON_POSITIVE, 1);
		push.startCommand(0, 1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pedido 42", shadowOf(d).getTitle().toString());
		assertEquals("Saiu para entrega", shadowOf(d).getMessage().toString());
	}
}
