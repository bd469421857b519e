/*
 * Runs a 15-question quiz with three answers each. setQA loads the question, answer and rate
 * tables into static arrays of Question, and onStart builds the questions with types 1 to 5. Each
 * question is typed out one character at a time while its three answer buttons slide in one by
 * one. A click adds the chosen answer's rate to a running total and to the score for that
 * question's type; after the last question the total, a percent and the five scores go to
 * ResultActivity and this activity finishes. The current index, total, scores and the current
 * question's random value survive pauses and recreation through static fields and the saved-state
 * Bundle, and a restored question is shown at once without the typing or the slide.
 */
package net.dalterel.renairyokutest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class TestActivity extends Activity {
	/**
	 * MAX_TOTAL is the highest possible total: every rate in rateSet is 0, 1 or 2, so 15 questions
	 * give at most 15 × 2 = 30, and percent runs from 0 to 100.
	 */
	private final int MAX_TOTAL=30;
	private final int MIN_TOTAL=0;
	private final int Q_NUM=15;//質問の問題数
	private final int Q_PER_NUM=3;//一つの質問の選択肢の数
	/**
	 * PARAM_NUM is both the number of question types and the length of scores; ansClick adds a
	 * rate to scores[type-1], so types must stay within 1 to PARAM_NUM.
	 */
	private final int PARAM_NUM=5;
	private Question[] questions;
	private IconLoader<Integer> myIconLoader;
	private Intent intent;
	private TextView q_num_txt;
	private TextView q_txt;
	/**
	 * Shown after the one-based question number, so index 2 displays as 3 followed by this text.
	 */
	private final String NUM_STR="问题/"+String.valueOf(Q_NUM)+"道";
	private int no;
	private int total;
	/**
	 * saved and saved_random are static, so all instances of this activity in the process share
	 * them; saved is 1 once the current question must be restored instead of started fresh, and
	 * saved_random holds the random value of the question on screen when it was set.
	 */
	private static int saved; 
	private static int saved_random; 
	private Resources res;
	private Button btn1,btn2,btn3;
	private double percent;
	/**
	 * TIMEOUT_MESSAGE is the only message slow_handler acts on; INTERVAL times 50 gives the delay
	 * in milliseconds between typed characters.
	 */
	private static int TIMEOUT_MESSAGE = 1;
	private static int INTERVAL=1;
	private LinearLayout ans_lay1;
	private LinearLayout ans_lay2;
	private LinearLayout ans_lay3;
	private Handler handle;
	private Handler slow_handler;
	/**
	 * Typing state for slowQ: i_word is the index of the next character, put_text the part typed
	 * so far and data the current question's characters.
	 */
	int i_word=0;
	private String put_word="";
	private String put_text="";
	char[] data=null;
	private int[] scores;
	/**
	 * DELAY_NO is the step in milliseconds between the three button reveals in setBtn.
	 */
	final int DELAY_NO=1000;
	
	//アニメーション表現のため
	TranslateAnimation translate;
	TranslateAnimation translate2;
	TranslateAnimation translate3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// scores holds one running sum per question type, indexed by type minus 1.
		scores=new int[PARAM_NUM];
		// Resetting the static flag makes a new instance start from the first question;
		// onRestoreInstanceState sets it back to 1 when Android recreates the activity from saved
		// state.
		saved=0;
		res = getResources();
		q_num_txt=(TextView)findViewById(R.id.num_txt);
		q_txt=(TextView)findViewById(R.id.q_txt);
		ans_lay1=(LinearLayout)findViewById(R.id.ans_lay1);
		ans_lay2=(LinearLayout)findViewById(R.id.ans_lay2);
		ans_lay3=(LinearLayout)findViewById(R.id.ans_lay3);
		// The answer buttons are made in code and put into ans_lay1 to ans_lay3 later by setBtn or
		// fastBtn; they start unclickable.
		btn1=new Button(this);
		btn2=new Button(this);
		btn3=new Button(this);
		btn1.setClickable(false);
		btn2.setClickable(false);
		btn3.setClickable(false);
		btn1.setBackgroundResource(R.drawable.btn_null);
		btn2.setBackgroundResource(R.drawable.btn_null);
		btn3.setBackgroundResource(R.drawable.btn_null);
		btn1.setTextColor(this.getResources().getColor(R.color.main));
		btn2.setTextColor(this.getResources().getColor(R.color.main));
		btn3.setTextColor(this.getResources().getColor(R.color.main));
		btn1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		btn2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		btn3.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));	
		//アニメーションのため
	    WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
	    Display disp = wm.getDefaultDisplay();
		// Each animation slides its button in from one display width to the right to its resting
		// place over 400 ms; there is one per button.
		translate = new TranslateAnimation(disp.getWidth(), 0, 0, 0);
		translate.setDuration(400);
		translate2 = new TranslateAnimation(disp.getWidth(), 0, 0, 0);
		translate2.setDuration(400);
		translate3 = new TranslateAnimation(disp.getWidth(), 0, 0, 0);
		translate3.setDuration(400);
		if(myIconLoader == null){
			// Four IconCell views in the layout are registered with one loader; onResume starts it
			// and onPause stops it.
			myIconLoader = new IconLoader<Integer>(res.getString(R.string.ast_id),this);
			((IconCell)(findViewById(R.id.myCell6))).setTitleTextSize(25);
			((IconCell)(findViewById(R.id.myCell6))).addToIconLoader(myIconLoader);
			((IconCell)(findViewById(R.id.myCell7))).setTitleTextSize(25);
			((IconCell)(findViewById(R.id.myCell7))).addToIconLoader(myIconLoader);
			((IconCell)(findViewById(R.id.myCell8))).setTitleTextSize(25);
			((IconCell)(findViewById(R.id.myCell8))).addToIconLoader(myIconLoader);
			((IconCell)(findViewById(R.id.myCell9))).setTitleTextSize(25);
			((IconCell)(findViewById(R.id.myCell9))).addToIconLoader(myIconLoader);
			myIconLoader.setRefreshInterval(30);
		}
		// Each button passes its fixed position 0, 1 or 2 to ansClick, which records that answer
		// and its rate for the current question.
		btn1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ansClick(0);
			}
			
		});
		btn2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ansClick(1);
			}
			
		});
		btn3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ansClick(2);
			}
			
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("onStart", "............onStart");
		// setQA fills the static tables of Question before any Question is built below; onStart
		// runs again on each return from the stopped state, so the whole questions array is
		// rebuilt then.
		setQA();
		EasyTracker.getInstance(this).activityStart(this);
		questions=new Question[Q_NUM];		
		// Types cycle 1 to PARAM_NUM within each block of PARAM_NUM, so questions 0, 5 and 10 get
		// type 1 and questions 4, 9 and 14 get type 5. Q_NUM must stay a multiple of PARAM_NUM, or
		// i+j runs past the end of the array.
		for(int i=0;i<Q_NUM;i+=PARAM_NUM){
			for(int j=0;j<PARAM_NUM;j++){
				questions[i+j]=new Question(i+j,Q_PER_NUM,j+1);
			}
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		myIconLoader.startLoading();
		Log.d("onResume", "............onResume");
		init();
	}
	
	/**
	 * Fresh start resets the total and index and takes the animated path; restore rebuilds
	 * questions[no] and fills the text and buttons at once.
	 */
	private void init(){
		// After onPause has run once, saved stays 1 for the rest of this instance.
		// Every later resume then shows the current question at once instead of replaying the
		// typing and the slide-in.
		if(saved==0){
			total=0;
			no=0;
			Log.d("init", "............total=0, no=0");
			q_num_txt.setText(String.format("%s%s", no+1,NUM_STR));
			slowQ();
			setBtn();
		}else{
			Log.d("init", "............total, no = Restore");
			// Rebuilds question no from the random value stored at the last pause or restore,
			// replacing the one onStart just created.
			questions[no]=new Question(no, saved_random);
			q_num_txt.setText(String.format("%s%s", no+1,NUM_STR));
			fastQ();
			fastBtn();
		}
	}
	
	/**
	 * Records the answer, adds its rate to total and to scores[type-1], then moves to the next
	 * question or, on the last one, starts ResultActivity. Example: index 7 has type 3, so a rate
	 * of 2 adds 2 to total and 2 to scores[2].
	 */
	private void ansClick(int btn_no){
		// Indexes 0 to 13 advance; index 14 takes the second branch.
		if(no<Q_NUM-1){
			questions[no].setClickNo(btn_no);
			total+=questions[no].getRate();
			for(int i=1;i<=PARAM_NUM;i++){
				if(i==questions[no].getType()){
					scores[i-1]+=questions[no].getRate();
				}
			}
			no++;
			q_num_txt.setText(String.format("%s%s", no+1,NUM_STR));
			slowQ();
			setBtn();
		}else if(no==Q_NUM-1 && !isFinishing()){
			questions[no].setClickNo(btn_no);
			total+=questions[no].getRate();
			for(int i=1;i<=PARAM_NUM;i++){
				if(i==questions[no].getType()){
					scores[i-1]+=questions[no].getRate();
				}
			}
			// All operands are ints, so the division truncates before the value is stored in the
			// double: a total of 17 gives 1700 / 30 = 56, stored as 56.0.
			percent=((total+MIN_TOTAL)*100)/MAX_TOTAL;
			intent=new Intent(this, ResultActivity.class);
			intent.putExtra("total",total);
			intent.putExtra("percent",percent);
			intent.putExtra("scores",scores);
			startActivity(intent);
			// finish closes the quiz, so Back from the result screen does not return to it.
			finish();
		}
	}
	
	/**
	 * Copies three literal tables into the static arrays of Question: question texts indexed
	 * [question][k], answers and rates indexed [question][k][answer].
	 */
	private void setQA(){
		String qSet[][]={{"有一个人总是和你坐同一辆电车的同一号线。然后，你被那个人给吸引了。但是你准备要搬家了，能和这个人见面的机会只有今天了。你要鼓起勇气和对方打招呼吗？",
						"新学期开始了， 要进行调班。幸运的是，你和喜欢的人是同桌。但是你和喜欢的人还没有说过一句话。那么，你会先和对方打招呼吗？",
						"你返回教室想要去拿忘了拿的东西时，你喜欢的人正一个人在教室看书。你们的视线对上了一下子，他就立刻把头埋进书里。那么，你会叫那个人吗？"},
						{"交往没多久的两个人第一次约会选在了游乐园。一方说想要玩过山车。另一方说自己有恐高症。极力避开高处。那么，兴趣爱好不合的两个人，应该怎么做才能开心的享受第一次约会呢？",
						"有一对喜欢看电影的情侣。在他们喜好统一的情况下就能夫唱妇和，但是意见不统一的情况下就会有矛盾。两人想和睦的生活下去，对此你有什么意见吗？",
						"即使是相爱的两人，互相都会有那么一点不满意的地方。那是对潮流的感兴趣不一样。两人的兴趣爱好不同还能走到一起吗？"},
						{"在关系很好的团队里，有你喜欢的异性。闲暇的时间大家总是在一起，你们俩的私人时间都很难抽出。你想和对方私会，还是寻求大家的帮忙。对此你有什么策略吗？",
						"你喜欢同一个部门里面的一个人。对方对你也并不是没有好感。但是，你们的部门是禁止恋爱的。往下发展会很困难。那么，你会怎么办呢？",
						"你对自己的青梅竹马还抱有爱慕之情。至今为止你们都保持着很好的关系，你想用委婉的方式表达你的爱慕。那么，你将采用什么办法呢？"},
						{"你认为你有对于你自己的容貌，比周围人优秀的一点，或者是你的魅力点吗？",
						"你自己的能力中有比周围人优秀的点吗？或者是称为特技的有吗？",
						"不管容貌和性格，你认为你自己具备了哪些吸引异性的的优点？"},
						{"日本人在学生时代平均每人交往过3次左右。你是觉得多呢？还是少呢？那么，你至今和多少异性交往过？",
						"日本人初吻的经历平均是在17岁左右。你觉得是早呢还是晚呢？那么，你有过接吻的经历吗？",
						"日本人被异性告白的平均人数男性的话是2人，女性4人左右。果然，女性被告白的情况还是比较多的。那么，你被异性告白过吗？或者，有过这样的经历吗？"},
						{"告白法」中已有规定。没有恋人的人必须在一周之内告白或者被告白。如果你要是没有恋人的话，在这期间你是准备和谁告白？还是等待被告白呢？",
						"初次见面会有点害羞的房东。而且还不好意思握手。这个时候你会先去和对方握手吗？",
						"被喜欢的异性邀请参加舞会。是会有很多外国学生参加的场合。那么，要是日本的学校也借鉴这种活动的话，你能自己邀请异性吗？"},
						{"你的恋人沉迷于某一件事物中，没时间陪你。虽然专注于一件事很好啦，但是总会让人觉得很冷淡。那么，你会劝对方登出一部分时间给你吗？",
						"在学校课上，你和喜欢的人被分到一起做课题，你们的课题是调查异国文化并发表报告。但是，对方的社团活动很忙，没时间顾及这个课题。你会说服对方来帮忙吗？",
						"在恋人的手机里，有很多异性的联系方式。你还能静下心来吗？哪怕一次你心头都有浮现过一丝怀疑的念头吧。那么，你会要求对方删点这些联系方式"},
						{"关于自己喜欢的人的情报。你要说你不关心这些绝对是骗人的。生日，血型，读的书和听的音乐。想知道的事太多了。那么，你有积极地收集你喜欢的人的情报吗？",
						"你喜欢的人想要的是什么样的圣诞礼物呢？虽然直接问的话也是一种办法，但是悄悄地准备给对方一个惊喜也未尝不是一种方法。那么，你有自信再不问对方的前提下能送给对方喜欢的东西吗？",
						"「对不起，你不是我的喜欢的类型……」，为了不被这么拒绝，你要事先了解喜欢的人的喜好。那么，你能找到你喜欢的人的喜好吗？"},
						{"有点让人意想不到的事情，你突然被决定要参与电影的演出。是一部恋爱喜剧。那么，你想要出演的角色是什么呢？",
						"有点让人意想不到的事情，你突然被决定要参与电影的演出。是中世纪的欧洲、大航海时代的海贼故事。那么，你想要出演的角色是什么呢？",
						"有点让人意想不到的事情，你被选中加入地球防卫队。那么，你认为会派发给你的任务是？"},
						{"你决定要以自己的经历来写一篇言情小说。不能虚构，全部以你自己的经历为题材。那么，你会为素材而烦恼吗？",
						"你决定要以自己的经历来写「恋爱为何物」的报告。论据要全部以你自己的经历为要求。那么，你会为素材而烦恼吗？",
						"失恋能够让人成长，为什么会这么说，你人生中有经历过失恋吗？"},
						{"为了寒假作业你去了图书馆。在学习了一段时间后，你去了小吃街喝茶休息。于是，有个和你年龄相仿的异性也进来了。在这之后的几天里，你们常常相遇，然后你的心被对方给虏获。（啊，今天也来了……。）那么，你会怎么做？",
						"「对不起，我能问个路吗？」，向你询问的人正好是你喜欢的类型。对方现在想要去最近的火车站。你现在比较闲，但也很紧张，嘴巴张开着。那接下来，你会说些什么呢？",
						"在公车站牌前等车，这时就只有你和一位不认识的异性。过了许久。于是，那个人低头看了下手机，然后抬起头说了「公车……好像晚到好久了啊」这么一句。你对这困惑的表情一见钟情。那么，你该作何反应？"},
						{"以前的思想是「男主外女主内」。在女性也进入社会的今天，这种思想似乎有点落伍了。你是怎么想的呢？",
						"寒假。被沉重的作业压得喘不过气的你。然后，你喜欢的异性对你说「你能帮我一起做作业吗……」，课业如山的你，面对这种请求，你会如何应对呢？",
						"你和恋人两个人进入了被炉，玩着奥赛罗棋。但是，温馨的气氛没有持续多久。你连胜三局，但是突然局势逆转，非常凶险。那么你接下来该怎么办？"},
						{"收到来自异性的邮件或者SNS，你回信晚了对方会觉得很不安，回信快了对方会很开心，让对方产生这些情感。那么，对于你喜欢的人你会这样去刻意调整回信快慢来动摇对方心理吗？",
						"被自己喜欢的人直呼你的名字，心会扑通一下。果然，比起姓氏，直呼名字的话会更开心。那么，你对你喜欢的异性，有过刻意地直呼对方的名字吗？",
						"有喜欢短发的人，也有喜欢长发的人。去做附和自己喜欢的人的口味的发型，这种人应该会很少。那么，愿意做你意中人希望你做的发型吗？"},
						{"能够动摇喜欢的人的心的方法有很多。但是这其中绝对不能忘的是「语言」。那么，你在用mail或者书信给喜欢的人告白的时候，你对于自己是否能表达自己的真实心意有信心吗？",
						"异性的喜好，当然因人而异。但是有洁癖的人和随意的人，大家应该都会选择有洁癖的人吧。那么，你有这种想把周围的东西打扫干净的想法吗？",
						"异性的喜好，当然因人而异。但是，在危险的时候抛下朋友自己逃跑的人会被大家讨厌吧。那么你在遇到危机的情况下，你对你不会抛下你喜欢的人自己逃跑的这一点有信心吗？"},
						{"你下定决心，要约喜欢的人出来。在夏日庆典上，和你爱的人相互靠近。然后两人紧握对方的手。那么，「邀请对方来约会」、「和异性两个人一起的夏日庆典」、「和喜欢的人手牵手」，这三种情况里，你有经历过吗？",
						"你下定决心，要约喜欢的人出来。在圣诞节，和你爱的人相互靠近。然后两人紧握对方的手。那么，「邀请对方来约会」、「和异性两个人一起过圣诞节」、「和喜欢的人手牵手」，这三种情况里，你有经历过吗？",
						"你下定决心要在情人节那天陪在爱人身边，送对方巧克力。然后你们俩双手紧紧握在一起。那么，「送给心爱的人情人节礼物・接受」、「和异性两个人一起过情人节」、「和喜欢的人手牵手」这三种情况里，你有经历过吗？"},
				};
		// The loops copy Q_NUM by Q_PER_NUM entries, and Q_PER_NUM more per entry for answers and
		// rates, so each literal table needs at least that many rows in each dimension or the copy
		// throws ArrayIndexOutOfBoundsException.
		for(int i=0;i<Q_NUM;i++){
			for(int k=0;k<Q_PER_NUM;k++){
				Question.qSet[i][k]=qSet[i][k];
			}
		}
		
		//ansSet格納↓		
		String[][][] ansSet={
				{
					{"我想我会纠结半天，最后还是不会打招呼的","我要是不纠结一会儿是不会打招呼的","纠结？才没那时间呢！要我就直接打招呼了！"},
					{"有机会的话就主动。等到机会","机会是要自己创造的。拿出勇气来","勇气？反正我不行，还是放弃吧"},
					{"不要。要是他能主动叫我就好了","看他那样子，好像什么都不关心。没必要打招呼的吧","「哇，好用功啊，学得这么晚！你在看什么书啊？」"},
				},
				{
					{"一方做出让步，只好附和另一方了","那样的话，两方都不开心。去找找两个人都能玩的游戏吧","这种事嘛，玩的心情都没了。真是的，我没办法了"},
					{"接受对方的意见","真是的，那就只看他们两都喜欢的电影就好啦？","还可以选择自己去看电影啊"},
					{"双方都希望对方能幸福，这样的话不就能在一起了吗？","但是，个性相斥的这种交往也是很微妙的","我认为本来喜好不同才能交往的"},
				},
				{
					{"是啊，是应该想想策略才行","策略？晕，直接约出来不就好啦？","直接?这不行。果然还是只能等待机会"},
					{"你们悄悄地交往","一直等到退出这个部门","再等下去的话对方心意可能就会改变了。真是的……放弃吧"},
					{"比如改变对对方的称呼，搭配对方喜欢的类型的衣服等","「委婉的表达」是不行的。只能大声说出你心中的爱慕了","没有「办法」。等着对方也喜欢上你，静待时机"},
				},
				{
					{"对于自己的容貌完全没有自信","自信也不是没有，只不过魅力点嘛","稍微还是有的。容貌也还不错，差不多吧"},
					{"称得上是特技的能力完全没有","也不能说是特技，但是可以显耀一下的技能还是有的","大部分的事情我都比其他人要做得好"},
					{"说实话，自己也有被别人吸引过","虽然不知道有什么吸引到异性，但是该有自信的时候还是要自信","拥有「什么」的话，就要告诉我啊"},
				},
				{
					{"在梦里有好多次。现实中没有","1到3个人吧。当然是在现实里","大概有4个人以上吧"},
					{"有的哟。只不过是幻想而已","有的哟。在现实中","有的，一年有50次呢"},
					{"有的哟。和自己想象的人","有的哟。和现实中的那个人","有的哟。已经不知道多少次了"},
				},
				{
					{"嗯，马上就告白去","如果可以的话我不告白，也可以接受可能会向我告白的人","即使被抓也不告白。我只希望有谁能向我告白"},
					{"害羞的房东？不是挺可爱的嘛。就选它了","啊，要是自己的话怎么办？为了能入手就催催看把","面对催促，怎么办。只好在等等了"},
					{"说了要做，就一定能做","自己的话可能不行。反而希望自己被邀请","邀请啊，怎么做好呢。我选择放弃，还是在家呆着好了"},
				},
				{
					{"不想成为妨碍到喜欢的人的废物就沉默","请在协助的人的旁边努力，但别妨碍别人","教诲。就算是兴趣所在，但是请珍惜两个人的时间"},
					{"不会。什么都不说，自己默默完成","不会。但是，会让对方请自己喝饮料","会！两个人的课题就应该两个人协力完成"},
					{"给我删掉。反对无效","委婉地表达，希望你删掉这些","控制自己的疑念，绝对不要和对方提这件事"},
				},
				{
					{"当然。知道的越多越好","虽然很想知道，但是不知道怎样获取情报才好","仅凭感觉就喜欢了，交往后再深入了解就好了"},
					{"恐怕。因为大体上掌握了喜欢的人感兴趣的东西","也许只有五成的把握。没什么信心啊","不行，不问的话就不能一起商讨。到底要怎样才行"},
					{"可以。情报对胜负起到了关键性的作用","应该可以，如果可以的话，就能和喜欢的人更进一步了","不行。情报源在哪都不知道"},
				},
				{
					{"主角，还有主角的恋人","主角还有主角的恋人和情敌","主角和同年级的同学"},
					{"体恤船员的帅气副船长","活跃在许多大场面的，技术娴熟的厨师","许多环卫工人中的一个人"},
					{"布阵和外星人战斗","给战斗的队员们驾驶的战斗机进行维修","给战斗的队员和维修人员做饭"},
				},
				{
					{"从爸爸那应该能得到很多素材吧","要是一个的话，应该还是能想出来的","找不到像样的素材啊"},
					{"随便想想，都会有很多吧","要是一个的话，应该还是能想出来的","找不到像样的素材啊"},
					{"告白了才失恋。这是不愿回忆起的痛苦经历啊","没告白，失恋。这能称得上是失恋吗？","失恋还想没有吧"},
				},
				{
					{"「你想读哪本书呢？」","这种事我问不出来。还是沉默吧","「你好」，只能做到这种地步了"},
					{"「我和你一起去吧？」","这种事情说不出口。「因为着急inquiry」","「向右转，等等」，只能做到这种地步了"},
					{"「是啊。这是开到哪啦？」","这种事情说不出口。就点个头就好","「啊，是嘛」，只能做到这种地步了"},
				},
				{
					{"虽然这想法并不是不好，但是还有其他的生活方式啊","夫妻双方应该共同努力","一起努力固然很重要，但是我不赞同这种想法"},
					{"自己的作业，不管了！先去帮助喜欢的人吧！","我觉得想要两边进度都加快的话一起做比较好","自己的作业就应该自己做"},
					{"换到对方比较擅长的其他游戏","刻意地输给对方","劝对方说不要沉迷于游戏中"},
				},
				{
					{"可能会做。稍稍等等再回信","总之想快点回信先","啊，这种刻意的行为我才不会做呢"},
					{"刻意的？这么高端的方法我做不来","偶尔会这样。但是有点丢人，所以只是半开玩笑的时候","基本都这样，倾心的异性会直接用名字来称呼"},
					{"如果那个发型适合自己的话就愿意做","要求对方这么要求可能会做，但是自己的话就绝不会做","就算对方这么要求我也不做，我只做我喜欢的发型"},
				},
				{
					{"口齿不伶俐，还是踏踏实实地去努力","说的不行，连写出来都没有自信。怕可能会产生误会。","对自己的口才有信心。要把自己的思慕之情传达出去"},
					{"适度就好。做到别人都抱怨不了的程度就可以了","要是特别干净的话。会被好好地被表扬一番","房子是垃圾堆，包包是废物筐"},
					{"就算是狮子，我也不会抛下喜欢的人逃走的","这基本上也跑不掉了。但是，如果是狮子的话，就算是一个人我也要逃跑","基本上是可以逃的。自保的想法是人之常情啊"},
				},
				{
					{"我是全部都经历了的大人","经历过两个。能成为大人了吗？","只经历了一个，也就是说没有经验的人就是小孩吗？"},
					{"我是全部都经历了的老手","经历过两个。能成为老手了吗？","只经历了一个，也就是说没有经验的人就是小孩吗？"},
					{"我是全部都经历了的恋爱强者","经历过两个。能成为恋爱强者了吗？？","只经历了一个，也就是说没有经验的人就是小孩吗？"},
				},
				
		};
		
		for(int i=0;i<Q_NUM;i++){
			for(int k=0;k<Q_PER_NUM;k++){
				for(int t=0;t<Q_PER_NUM;t++){
					Question.ansSet[i][k][t]=ansSet[i][k][t];
				}
			}
		}
		
		//rateSet↓
		int[][][] rateSet={
				{
					{1,0,2},
					{1,2,0},
					{0,1,2},
				},
				{
					{1,2,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{0,1,2},
					{0,1,2},
					{2,1,0},
				},
				{
					{0,1,2},
					{0,1,2},
					{0,1,2},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{1,2,0},
					{1,2,0},
					{0,1,2},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{2,0,1},
					{2,0,1},
					{2,0,1},
				},
				{
					{1,2,0},
					{1,2,0},
					{2,1,0},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
				{
					{1,0,2},
					{1,2,0},
					{2,1,0},
				},
				{
					{2,1,0},
					{2,1,0},
					{2,1,0},
				},
		};
		// Every rate copied here is 0, 1 or 2, which keeps total between MIN_TOTAL and MAX_TOTAL.
		for(int i=0;i<Q_NUM;i++){
			for(int k=0;k<Q_PER_NUM;k++){
				for(int t=0;t<Q_PER_NUM;t++){
					Question.rateSet[i][k][t]=rateSet[i][k][t];
				}
			}
		}
		
		
	}
	
	/**
	 * Types the current question into q_txt one character per message. The first message goes out
	 * at once, each handled message appends data[i_word] and schedules the next after 50 ms, and
	 * the chain ends when i_word reaches the length because no further message is sent. A
	 * 60-character question takes about 3 seconds.
	 */
	private void slowQ(){
		// Stops the typing of an earlier question, which would otherwise type on alongside.
		if(slow_handler!=null){
			slow_handler.removeCallbacksAndMessages(null);
		}
		i_word=0;
		put_word="";
		put_text="";
		slow_handler = new Handler(){
	        @Override
	        public void dispatchMessage(Message msg) {
	        	// Read on every message, so the text always comes from questions[no] as it stands
	        	// then.
	        	data=questions[no].getQ().toCharArray();
	        	int arr_num=data.length;
				if (i_word < arr_num) {
					if (msg.what == TIMEOUT_MESSAGE) {
						put_word=String.valueOf(data[i_word]);
						put_text+=put_word;
						q_txt.setText(put_text);
						slow_handler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, INTERVAL*50);
						i_word++;
					} else {
						super.dispatchMessage(msg);
					}
				}
	        }
	    };
	    slow_handler.sendEmptyMessage(TIMEOUT_MESSAGE);
	}
	
	/**
	 * Shows the whole question text at once after stopping any typing still queued, so a leftover
	 * message cannot overwrite it with a partial string.
	 */
	private void fastQ(){
		if(slow_handler!=null){
			slow_handler.removeCallbacksAndMessages(null);
		}
		q_txt.setText(questions[no].getQ());
	}
	
	private void fastBtn(){
		// Cancels a reveal still pending from setBtn, which would add these buttons a second time,
		// and makes them clickable at once.
		if(handle!=null){
			handle.removeCallbacksAndMessages(null);
		}
		btn1.setClickable(true);
		btn2.setClickable(true);
		btn3.setClickable(true);
		// A view can have only one parent, and addView on a button already in a layout throws
		// IllegalStateException, so the layouts are emptied first.
		ans_lay1.removeAllViews();
		ans_lay2.removeAllViews();
		ans_lay3.removeAllViews();
		btn1.setText(questions[no].getAnsSet()[0]);
		btn2.setText(questions[no].getAnsSet()[1]);
		btn3.setText(questions[no].getAnsSet()[2]);
		ans_lay1.addView(btn1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		ans_lay2.addView(btn2,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		ans_lay3.addView(btn3,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Schedules the reveal: button 1 at 1000 ms, button 2 at 2000 ms, button 3 at 3000 ms, and all
	 * three become clickable at 3500 ms, after the last 400 ms slide ends at 3400 ms.
	 */
	private void setBtn(){
		// Clears the old buttons at once so the previous answers vanish and cannot be clicked
		// while the new ones wait to slide in.
		ans_lay1.removeAllViews();
		ans_lay2.removeAllViews();
		ans_lay3.removeAllViews();
		btn1.setText(questions[no].getAnsSet()[0]);
		btn2.setText(questions[no].getAnsSet()[1]);
		btn3.setText(questions[no].getAnsSet()[2]);
		// Kept in a field so fastBtn can cancel these pending reveals.
		handle = new Handler();
		handle.postDelayed(new Runnable(){
			@Override
			public void run(){
				// Each reveal makes its button unclickable so it cannot be pressed during its
				// slide.
				btn1.setClickable(false);
				if(!btn1.isClickable()){
					btn1.startAnimation(translate);
					ans_lay1.addView(btn1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
				}
			}
		}, DELAY_NO);
		handle.postDelayed(new Runnable(){
			@Override
			public void run(){
				btn2.setClickable(false);
				btn2.startAnimation(translate2);
				ans_lay2.addView(btn2,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			}
		}, 2*DELAY_NO);
		handle.postDelayed(new Runnable(){
			@Override
			public void run(){
				btn3.setClickable(false);
				btn3.startAnimation(translate3);
				ans_lay3.addView(btn3,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			}
		}, 3*DELAY_NO);
		handle.postDelayed(new Runnable(){
			@Override
			public void run(){
				 btn1.setClickable(true);
				 btn2.setClickable(true);
				 btn3.setClickable(true);
			}
		}, 3*DELAY_NO+DELAY_NO/2);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Pairs with startLoading in onResume.
		myIconLoader.stopLoading();
		// This static copy lets init() rebuild the same question when the activity comes back and
		// onRestoreInstanceState is not called: from the background, or from a partial cover, where
		// no state is saved.
		saved_random=questions[no].getRandom();
		saved=1;
		Log.d("onPause", "............onPause");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("NO", no);
		outState.putInt("TOTAL", total);
		outState.putIntArray("SCORES", scores);
		outState.putInt("RANDOM",questions[no].getRandom() );
		Log.d("onSavedInstanceState", "............onSave");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		no = savedInstanceState.getInt("NO");
		total = savedInstanceState.getInt("TOTAL");
		// The saved array replaces scores, carrying the per-type sums across recreation.
		scores=savedInstanceState.getIntArray("SCORES");
		saved=1;
		saved_random = savedInstanceState.getInt("RANDOM");
		questions[no]=new Question(no, saved_random);
		Log.d("onRestoreInstanceState", "............onRestore");
	}
	
	@Override
	public void onStop() {
		super.onStop();
	    // Pairs with activityStart in onStart.
	    EasyTracker.getInstance(this).activityStop(this);
	}

}
