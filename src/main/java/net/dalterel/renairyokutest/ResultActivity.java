/*
 * Shows the result screen of a scored test. It reads a percentage, five axis scores and a total
 * from the launching Intent, prints the percentage with one of five advice texts chosen by score
 * band, and draws the five scores as a chart in a WebView. onCreate wires every view and listener
 * in one pass, while the chart is drawn later by CustomWebViewClient once the asset page has
 * loaded. The icon loader and the AppCCloud ad object are created in onCreate and then driven by
 * the lifecycle: onResume starts icon loading and the cut-in ad, onPause stops loading, and the
 * back key finishes the cut-in. The other buttons and tabs open web pages, a plain-text share, the
 * review page or a confirm-to-leave dialog.
 */
package net.dalterel.renairyokutest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * Views and helpers are stored as fields set in onCreate, and scores must stay set because
 * CustomWebViewClient reads it after the page loads.
 */
public class ResultActivity extends Activity {

	private TextView result_age;
	private TextView result_detail;
	private Button recom_btn;
	/**
	 * Index into the icon, title, description and URL arrays; it is not assigned in this class, so
	 * it keeps its default 0 and picks the first entry.
	 */
	private int age_flag;

	private Button btn_dalterel;
	private Button btn_recom;
	private Button btn_share;
	private Button btn_back;

	/**
	 * Local asset page that must define the callJavaScript function invoked from
	 * CustomWebViewClient.
	 */
	private String url = "file:///android_asset/raderChartSample.html";
	private WebView webView;
	private Resources res;

	private int percent;
	/**
	 * Five axis scores from the Intent; after onCreate no entry is 0, and the chart reads indices
	 * 0 to 4.
	 */
	private int[] scores;
	private int total;

	private Button tab_share;
	private Button tab_review;
	private Button tab_others;
	private Button tab_recom;

	private AlertDialog alertDialog;

	private Intent shareIntent;
	private AppCCloud appCCloud;
	
	private TextView ic_title;
	private TextView recom_desc;
	
	private IconLoader<Integer> myIconLoader = null;
	private Button icons;
	
	private Button others_btn;
	
	private Handler handle;
	
	
	/**
	 * Advice texts indexed by score band: 0 below 25, 1 for 25 to 49, 2 for 50 to 74, 3 for 75 to
	 * 89, 4 for 90 and up.
	 */
	private String[] cons = {
			"你的恋爱综合点数在25点以下。恋爱和你可能会有点疏远了。所谓「恋爱达人」，就是「知道怎样获得更多异性青睐的方法」。也就是说你越受别人青睐，你的综合点数就会越高。但这种时候，也不是说「恋爱小白」就肯定是「孤身一人」的。说不定会比万人迷受到更多的爱戴，这种可能性也不能否认。有些人对「恋爱小白」的呆萌抱有好感，喜欢他们晚熟的样子，或者能唤出这一类人的共同心声，这些情况也是有的。所以，「人气王的恋爱小白」也是存在的。\n"
					+ "\n"
					+ "那么，在这个时候，死缠烂打也是追求「人气王的恋爱小白」的一种手段。但是，想要引起喜欢的人的注意也是需要付出很多的汗水的。希望喜欢的人也能够喜欢笨笨的你这种情况也会有，但未必会出现。有的时候还会喜欢能够正视自己的感情并付出行动的人。因此，这会可能稍稍磨练你的恋爱力，你要排除一些过多的让你困扰的选择。首先，你先做的就是在你的能力范围之内一步步来，不要勉强地慢慢前进就好。(*´∀`*)",
			"你的恋爱综合点数在50点以下。你有点偏向恋爱小白。当然，就算是恋爱小白也会拥有被异性青睐的要素的。比别人特别的那一部分，也许就是你的优势之处。请你一定要好好发挥自己的长处。对于没有被挖掘出来的优点，我们可以先一步步地去探索试试。当然需要在自己力所能及的范围内一点点来，不能勉强。\n"
					+ "\n"
					+ "在各个参数中，也许可以找到相对容易发展的的一种「协调性」。「积极性」、「魅力」还有「战术能力」大多数都是从「经验」得来的，但是「协调性」就有点不一样了。所谓「协调性」并不是仅限于恋爱或异性里的一种要素，是不论男女，都要相互理解对方心情的一种态势。察言观色，有时候要学会控制自己的情绪，这种胸怀会给与对方一种安心感。你要磨练的第一步，也许就是这种「协调性」(*´∀`*)",
			"你的恋爱综合点数在50点以上。可以说是接近恋爱达人的程度了。在现在的恋人中，即使给人没有想恋爱达人那一的感觉的人也会有引人瞩目的时候。如果，能找到自己的弱点，也就有可能找到拖累自己的那一点。当然无论是有缺点的人也好没有缺点的人也好，拥有普通人所没有的潜力的人也好，都是属于这个分数段的人。首先第一点您就可以安心了。\n\n"
					+ "那么，所谓的「恋愛达人」到底是什么样的人呢。特点之一就是「受多数异性欢迎」，还有一点就是「有自己的恋爱心得」。「积极性」也是做为后者是要具备的。敢于行动的人和未行动的人，哪一方更接近成功这自然大家都知道。还有，「协调性」作为跨越两者范围的要素也得有。追求能够容下对方的宽大胸怀。不要满足于现状，为了提升自己的综合能力，「被喜欢的要素」、「恋爱心得」两者缺一不可，这也许就是成长的秘诀吧。",
			"你的恋爱综合点数在75点以上。您就是真正的恋爱达人。是天生的，还是经验丰富的呢。不管是哪一个，你碰到什么样的恋情都能沉着应对。恋爱达人会拥有「被喜欢的要素」和「恋愛心得」。容貌和性格作为前提，然后行动力和战略作为后者也得拥有。你就是拥有了这些的优秀者。\n\n"
					+ "然后，为了追求更高的目标，在上述的优势的情况下，也应该珍惜自己的优势。无论你再怎么受人欢迎，不和喜欢的人拥有同样的喜好的话，还是很难成功的。喜欢别人，你就努力让你喜欢的人也喜欢上你吧。还有，外表虽然很重要，但是一份恋爱是否能够长久性格是最重要的。方法很重要。好啦，快先下手为强吧(*´∀`*)",
			"你的恋爱综合点数在90点以上。您简直就是恋爱专家呀。你会被恋爱所包围，所有的能力都很协调的具备着。还具备被异性喜欢的素养，还有自己丰富的恋爱心得。恋爱成功率超高，这么说也不为过。首先第一点您就可以安心了\n\n"
					+ "那么，所谓恋爱力高就是指具备了受人欢迎的能力。也就是说你会受到许多人的青睐，但是这其中有没有你喜欢的人就不清楚了。所以，恋爱成功，这最后一步,就是「变成你喜欢的人的理想型」。你再怎么喜欢一个人，对方要是不喜欢你，这也不会成功的。恋爱会孕育矛盾。喜欢上「恋爱小白」也不是不可能，但是直到最后都不能掉以轻心。" };

	private String[] ages = { "未满10岁", "10来岁以前", "10来岁以后", "20来岁以前",
			"20来岁以后", "30来岁以前", "30来岁以后", "40来岁以前", "40来岁以后",
			"50来岁以前", "50来岁以后", "60来岁以前" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_result);

		// The percent extra arrives as a double and is truncated toward zero, so 74.9 becomes 74
		// and falls in the 50 to 74 band.
		Intent intent = getIntent();

		// スコアを受け取る
		percent = (int) intent.getDoubleExtra("percent", 0);
		// The scores extra must hold at least five ints, since the array is replaced by whatever
		// the Intent carries and indices 0 to 4 are read later.
		scores = new int[5];
		scores = intent.getIntArrayExtra("scores");
		total = intent.getIntExtra("total", 0);

		// 各スコアの最低点を1点にする
		for (int j = 0; j < scores.length; j++) {
			// Raises zero scores to 1, so every value sent to the chart is at least 1; for example
			// {3,0,5,2,4} becomes {3,1,5,2,4}.
			if (scores[j] == 0) {
				scores[j] = 1;
			}
		}

		// リソースクラスを取得
		res = this.getResources();

		/*
		 * View
		 */
		result_age = (TextView) findViewById(R.id.result_age);
		result_detail = (TextView) findViewById(R.id.result_detail);
		// 抽出したアプリへのリンク
		recom_btn = (Button) findViewById(R.id.recom_test_item);
		ic_title = (TextView)findViewById(R.id.recom_item_name);
		recom_desc = (TextView)findViewById(R.id.recom_item_desc);
		// ボタン
		btn_dalterel = (Button) findViewById(R.id.result_btn_dalterel);
		btn_recom = (Button) findViewById(R.id.result_btn_recom);
		btn_share = (Button) findViewById(R.id.result_btn_share);
		btn_back = (Button) findViewById(R.id.result_btn_back);

		// タブ
		tab_share = (Button) findViewById(R.id.result_tab_share);
		tab_review = (Button) findViewById(R.id.result_tab_review);
		tab_others = (Button) findViewById(R.id.result_tab_others);
		tab_recom = (Button) findViewById(R.id.result_tab_recom);

		// iconLoaderのインスタンス化
		if (myIconLoader == null) {
			// Cells are registered with the loader here, before onResume calls startLoading; the
			// big cell gets a larger title size than the four small ones.
			myIconLoader = new IconLoader<Integer>(res.getString(R.string.ast_id), this);
			((IconCell) findViewById(R.id.myCell11)).setTitleTextSize(25);
			((IconCell) findViewById(R.id.myCell11)).addToIconLoader(myIconLoader);
			((IconCell) findViewById(R.id.myCell12)).setTitleTextSize(25);
			((IconCell) findViewById(R.id.myCell12)).addToIconLoader(myIconLoader);
			((IconCell) findViewById(R.id.myCell13)).setTitleTextSize(25);
			((IconCell) findViewById(R.id.myCell13)).addToIconLoader(myIconLoader);
			((IconCell) findViewById(R.id.myCell14)).setTitleTextSize(25);
			((IconCell) findViewById(R.id.myCell14)).addToIconLoader(myIconLoader);
			((IconCell) findViewById(R.id.myCell_big)).setTitleTextSize(30);
			((IconCell) findViewById(R.id.myCell_big)).addToIconLoader(myIconLoader);
			myIconLoader.setRefreshInterval(30);
		}
		
		// アプリリコメンド
		appCCloud = new AppCCloud(this);

		/*
		 * 点数テキスト表示・アプリ提示ボタン表示
		 */
		// 点数表示
		result_age.setText(String.format("%s/100分", percent));
		// 点数ごとの文言表示
		if (percent < 25) {
			// The bands are half-open, so a boundary value such as 50 goes to the higher text;
			// negative values land in cons[0] and values over 100 in cons[4].
			result_detail.setText(cons[0]);
		} else if (25 <= percent && percent < 50) {
			result_detail.setText(cons[1]);
		} else if (50 <= percent && percent < 75) {
			result_detail.setText(cons[2]);
		} else if (75 <= percent && percent < 90) {
			result_detail.setText(cons[3]);
		} else if (90 <= percent) {
			result_detail.setText(cons[4]);
		}

		// アイコンイメージ
		int[] imgs = { 
				R.drawable.dalterel_ic,
				R.drawable.dalterel_ic,
				R.drawable.dalterel_ic,
				R.drawable.dalterel_ic, 
				R.drawable.dalterel_ic,
				R.drawable.dalterel_ic,
				R.drawable.dalterel_ic,
				R.drawable.dalterel_ic };
		// アプリ名
		String[] icon_titles = {
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title),
				res.getString(R.string.dalterel_title) 
				};
		// アプリ概要
		String[] icon_desc = {
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc),
				res.getString(R.string.dalterel_desc)
				};
		
		// ボタン画面を表示
		recom_btn.setBackgroundResource(imgs[age_flag]);
		// All eight entries in each array are the same, so with age_flag at 0 the button shows the
		// one dalterel icon, title and description.
		ic_title.setText(icon_titles[age_flag]);
		recom_desc.setText(icon_desc[age_flag]);

		// アプリエントリーページへのリンク設定
		recom_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] urls = {
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url),
						res.getString(R.string.dalterel_url) };

				// Uses the same age_flag index as the button's image and text, so the link opened
				// matches what is shown.
				Uri uri = Uri.parse(urls[age_flag]);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		/*
		 * graph表示
		 */
		webView = (WebView) findViewById(R.id.webview);
		// Scrollbars are hidden both ways, so the chart page shows without scroll bars.
		webView.setVerticalScrollbarOverlay(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings settings = webView.getSettings();
		// JavaScriptが使えるようにする
		settings.setJavaScriptEnabled(true);
		// 文字エンコーディングを指定
		settings.setDefaultTextEncodingName("utf-8");
		// WebViewClient を WebView に設定
		webView.setWebViewClient(new CustomWebViewClient());
		// 指定URLを読み込む
		webView.loadUrl(url);
		Log.d("loadUrl", ".........urlLoadng");

		/*
		 * ダイアログ
		 */
		// ﾀﾞｲｱﾛｸﾞ作成
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// ﾀｲﾄﾙを設定
		alertDialogBuilder.setTitle(res.getString(R.string.dialog_title));
		// 内容
		alertDialogBuilder.setMessage(res.getString(R.string.dialog_desc));
		// Positiveボタン
		alertDialogBuilder.setPositiveButton(res.getString(R.string.dialog_write),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// レビューページURL
						Uri uri = Uri.parse(res
								.getString(R.string.review_uri));
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				});

		// Negativeボタン
		alertDialogBuilder.setNegativeButton(res.getString(R.string.dialog_back),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 画面を閉じる
						finish();
					}
				});
		// ﾀﾞｲｱﾛｸﾞをキャンセル可能にする
		alertDialogBuilder.setCancelable(true);

		// Built once and reused: the back button only shows it; the positive choice opens the
		// review page, the negative one finishes this activity, and being cancelable lets the back
		// key dismiss it with no action.
		alertDialog = alertDialogBuilder.create();

		/*
		 * イベントフック
		 */
		// 戻るボタン
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.show();
			}
		});

		// 公式サイトへ
		btn_dalterel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://apps-portal.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		// AppCCloudアプリへ
		btn_recom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is attached only to this button, so the case always matches; the ad
				// web activity comes from the AppCCloud object created earlier in onCreate.
				switch (v.getId()) {
				case R.id.result_btn_recom:
					appCCloud.Ad.callWebActivity();
					break;
				}
			}
		});

		// シェアーする
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the share link as plain text through ACTION_SEND, leaving the choice of
				// receiving app to the system; the tab below does the same.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.share_link));
				startActivity(shareIntent);
			}
		});

		// タブのシェアー
		tab_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.share_link));
				startActivity(shareIntent);
			}
		});

		// 他のアプリへ
		tab_others.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://apps-portal.example/app.php");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		// AppCCloudアプリへ
		tab_recom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.result_tab_recom:
					// As with btn_recom, this listener serves only the recommend tab, so the case
					// always matches.
					appCCloud.Ad.callWebActivity();
					break;
				}
			}
		});

		// アプリの評価をする
		tab_review.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// レビューページuri
				Uri uri = Uri.parse(res.getString(R.string.review_uri));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	
		// Rectアド
		final ImageView rect_ad_img = (ImageView) findViewById(R.id.rect_ad_img);
		// Dims the ad image while pressed to give touch feedback.
		rect_ad_img.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// View.setAlpha exists from API 11, so older devices get no pressed feedback.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						v.setAlpha(0.5f);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						v.setAlpha(1.0f);
					}
				}
				// Cancel restores full opacity too, so the image is not left dimmed when a touch
				// is interrupted or slides off.
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						v.setAlpha(1.0f);
					}
				}
				// Returning false leaves the event unconsumed, so the view still handles the tap
				// and the click listener below fires.
				return false;
			}
		});

		rect_ad_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the rect ad URL through the app's Utility helper with this activity as
				// context.
				Utility.startBrowser(ResultActivity.this, getString(R.string.rect_ad_url));
			}
		});
		
	}

	/*
	 * ページ読み込み後にグラフ描画用のJavaScriptを呼ぶ
	 */
	private class CustomWebViewClient extends WebViewClient {

		/**
		 * Runs after the asset page loads, when callJavaScript exists; the scores go in the order
		 * 2, 0, 4, 1, 3, so {3,1,5,2,4} yields javascript:callJavaScript(5,3,4,1,2).
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("onPageFinishd", ".........callJavascript");
			webView.loadUrl(String.format(
					"javascript:callJavaScript(%s,%s,%s,%s,%s)", scores[2],
					scores[0], scores[4], scores[1], scores[3]));
		}
	}

	/*
	 * 戻るキーでカットイン広告の終了処理を呼ぶ
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// The back key finishes the cut-in ad and returns false without calling super; every other
		// key gets the default handling and its result.
		switch (keyCode) {

		/**
		 * インタースティシャル広告
		 */
		case KeyEvent.KEYCODE_BACK:
			appCCloud.Ad.callCutinFinish();
			flag = false;
			break;

		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}

		return flag;
	}

	/*
	 * 画像のロードを開始し、カットイン広告を初期化する
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Loading starts here and stops in onPause, so icons refresh only while the screen is in
		// front; initCutin prepares the ad that callCutinFinish closes on back.
		myIconLoader.startLoading();
		appCCloud.Ad.initCutin();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with startLoading in onResume; myIconLoader is non-null here because onCreate
		// always creates it.
		myIconLoader.stopLoading();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Starts the analytics session for this activity, paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
