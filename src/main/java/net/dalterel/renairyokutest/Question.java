package net.dalterel.renairyokutest;

public class Question {
	
	/**
	 * Static tables shared by every instance, indexed [question 0-14][variant 0-4][answer 0-2].
	 */
	public static String[][] qSet = new String[15][5];//[which][random set]
	public static String[][][] ansSet = new String[15][5][3];//[which][random set][ans_i]
	public static int[][][] rateSet = new int[15][5][3];//[which][random set][ans_i]
	
	private int no;
	private int r;//random
	private int type;
	private int clicked_rate;
	
	private String q;
	private String[] answers;
	private int[] rates;
	
	public Question(int no, int q_per_num, int type){
		this.no = no;
		this.type = type;
		// r runs from 0 to q_per_num-1, so only the variants that TestActivity fills are drawn.
		r = (int) (Math.random()*q_per_num);
		this.q = qSet[no][r];
		this.answers = ansSet[no][r];
		// These are the table's own arrays, not copies.
		this.rates = rateSet[no][r];
	}
	/**
	 * Rebuilds a saved question; type is no % 5 + 1, as TestActivity gives question no.
	 */
	public Question(int no, int r){
		this.no = no;
		this.r = r;
		this.type = no % 5 + 1;
		this.q = qSet[no][r];
		this.answers = ansSet[no][r];
		this.rates = rateSet[no][r];
	}
	public void setClickNo(int click_no){
		// click_no must be 0-2; getRate returns 0 until this is called.
		clicked_rate = rates[click_no];
	}

	public String getQ(){
		return this.q;
	}
	public String[] getAnsSet(){
		return this.answers;
	}
	public int getRate(){
		return this.clicked_rate;
	}
	public int getRandom(){
		return this.r;
	}
	public int getType(){
		return this.type;
	}
}
