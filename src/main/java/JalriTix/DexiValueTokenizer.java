/*
 * Splits a value expression into value and delimiter tokens and counts each kind of delimiter.
 * Tokenize first resets all state through Clear. It then records a leading <, >, <= or >= as a
 * delimiter token, asks GetDelimiters where ;, : and / fall outside quotes, and cuts the trimmed
 * text between those positions. A final pass counts the delimiter kinds and strips quotes from
 * values with Unquote, failing on any empty value. Results stay in the fields until the next
 * Tokenize or Clear.
 */
package JalriTix;

import TorvaRa.Utils;

import RemObjects.Elements.Linq.__Extensions;
import RemObjects.Elements.System.ArrayUtils;

import java.util.ArrayList;

public class DexiValueTokenizer {
	/**
	 * Only these characters split values, and only when they are outside quotes; their counts go
	 * to intervalDelimiters, memberDelimiters and listDelimiters.
	 */
	static final char[] Delimiters = {';', ':', '/'};
	static final char[] Quotes = {'\'', '"'};
	/**
	 * Strips matching outer quotes and turns each doubled inner quote into one, so 'it''s' gives
	 * it's; any other input is returned as it is.
	 */
	protected String Unquote(String aStr) 
	{
		String Result;
		char lQuote;
		boolean lPrevQuote;
		StringBuilder sb;
		Result = null;
		Result = aStr;
		if ((RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) || (!__Extensions.Contains(ArrayUtils.asIterable(Quotes), Character.valueOf(aStr.charAt(0))))) 
		{
			return Result;
		}
		if ((aStr.charAt(0)) != (aStr.charAt(aStr.length() - 1))) 
		{
			return Result;
		}
		sb = new StringBuilder();
		lQuote = aStr.charAt(0);
		lPrevQuote = false;
		// lPrevQuote holds a quote that is still waiting for its pair. If a plain character comes
		// next, that lone quote is kept as a literal before the character.
		for (int lInner = 1; lInner <= aStr.length() - 2; lInner++) 
		{
			if ((aStr.charAt(lInner)) == (lQuote)) 
			{
				if (lPrevQuote) 
				{
					sb.append(lQuote);
				}
				lPrevQuote = !lPrevQuote;
			} 
			else 
			{
				if (lPrevQuote) 
				{
					sb.append(lQuote);
				}
				lPrevQuote = false;
				sb.append(aStr.charAt(lInner));
			}
		}
		/* An unpaired quote at the end is kept as a literal */
		if (lPrevQuote) 
		{
			sb.append(lQuote);
		}
		Result = sb.toString();
		return Result;
	}
	
	/**
	 * Returns the indices of delimiters lying outside quotes, so a;'b:c' gives [1].
	 */
	protected ArrayList<Integer> GetDelimiters(String aStr) 
	{
		ArrayList<Integer> Result;
		Result = new ArrayList<Integer>();
		if (RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) 
		{
			return Result;
		}
		char lQuote;
		// A space means no quote is open. A different quote character inside an open quote is
		// treated as plain text.
		lQuote = ' ';
		Iterable<Character> lChars;
		lChars = RemObjects.Elements.RTL.String.GetSequence__$mapped(aStr);
		if (lChars != null) 
		{
			int x;
			x = 0;
			for (char lChar : lChars) 
			{
				if ((lChar == '\'') || (lChar == '"')) 
				{
					if (lQuote == ' ') 
					{
						lQuote = lChar;
					} 
					else if (lChar == lQuote) 
					{
						lQuote = ' ';
					}
				}
				if ((lQuote == ' ') && (__Extensions.Contains(ArrayUtils.asIterable(Delimiters), Character.valueOf(lChar)))) 
				{
					Result.add(x);
				}
				++x;
			}
		}
		return Result;
	}
	
	private ArrayList<DexiValueToken> tokens = new ArrayList<DexiValueToken>();
	
	private boolean intervalOperators = false;
	
	private int intervalDelimiters = 0;
	
	private int memberDelimiters = 0;
	
	private int listDelimiters = 0;
	
	public DexiValueTokenizer() {}
	
	public void Clear() 
	{
		tokens.clear();
		intervalOperators = false;
		intervalDelimiters = 0;
		memberDelimiters = 0;
		listDelimiters = 0;
	}
	
	public void Tokenize(String aStr) 
	{
		int lOpLen;
		int lLastDelim;
		/* Reset tokenized set variables */
		Clear();
		if (RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) 
		{
			return;
		}
		/* Interval? */
		lOpLen = aStr.startsWith("<=") || aStr.startsWith(">=") ? 2 : ((((aStr.length() > 0) && ((aStr.charAt(0)) == '<')) || ((aStr.length() > 0) && ((aStr.charAt(0)) == '>'))) ? 1 : 0);
		/* Add 1st operator token*/
		if (lOpLen > 0) 
		{
			String lOp;
			lOp = aStr.substring(0, 0 + lOpLen);
			DexiValueToken lOpToken = new DexiValueToken(lOp);
			lOpToken.setIsDelimiter(true);
			tokens.add(lOpToken);
			intervalOperators = true;
		}
		/* Extract delimiter token strings */
		lLastDelim = lOpLen - 1;
		// lLastDelim starts at lOpLen - 1, so the first value begins just after the operator. For
		// >=1:5 the delimiters are [3], the values are 1 and 5, and the tokens are >=, 1, :, 5.
		ArrayList<Integer> lDelimiters;
		lDelimiters = GetDelimiters(aStr);
		/* Standard delimiters */
		if (lDelimiters != null) 
		{
			for (Integer lDelim : lDelimiters) 
			{
				String lStr;
				// Takes the text between the previous delimiter and this one, with surrounding
				// whitespace trimmed; it may be empty, as in a;;b.
				lStr = RemObjects.Elements.RTL.String.Trim__$mapped__(Utils.CopyFromTo(aStr, lLastDelim + 1, lDelim - 1), RemObjects.Elements.RTL.String.WhiteSpaceCharacters);
				char lDel;
				lDel = aStr.charAt(lDelim);
				lLastDelim = lDelim;
				/* Add strings as tokens */
				tokens.add(new DexiValueToken(lStr));
				/* We have delimiters as tokens too */
				DexiValueToken lDelToken = new DexiValueToken(Character.toString(lDel));
				lDelToken.setIsDelimiter(true);
				tokens.add(lDelToken);
			}
		}
		/* Last one */
		String lStr2;
		// Always adds a trailing value, so the tokens alternate value, delimiter and end with a
		// value. A trailing ; or a bare < therefore leaves an empty last value.
		lStr2 = RemObjects.Elements.RTL.String.Trim__$mapped__(Utils.CopyFromTo(aStr, lLastDelim + 1, aStr.length() - 1), RemObjects.Elements.RTL.String.WhiteSpaceCharacters);
		/* Add strings as tokens */
		tokens.add(new DexiValueToken(lStr2));
		/* Value tokens loop */
		int i;
		i = 0;
		while (i < tokens.size()) 
		{
			if (((tokens.get(i)).getIsDelimiter())) 
			{
				// Interval operator tokens such as <= match no case and are not counted.
				switch((tokens.get(i)).getStr())
				{
				case ":" : 
					intervalDelimiters++;
					break;
				case "/" : 
					memberDelimiters++;
					break;
				case ";" : 
					listDelimiters++;
					break;
				}
			}
			else
			{
				/* Check for quotes */
				String lUnquoted;
				// A changed string means the outer quotes were removed, so the token is marked as
				// quoted.
				lUnquoted = Unquote((tokens.get(i)).getStr());
				if (!RemObjects.Elements.RTL.String.op_Equality(lUnquoted, (tokens.get(i)).getStr())) 
				{
					(tokens.get(i)).setStr(lUnquoted);
					(tokens.get(i)).setIsQuoted(true);
				}
				// Empty values are rejected, including a quoted '' that becomes empty after
				// unquoting.
				if (RemObjects.Elements.RTL.String.IsNullOrEmpty((tokens.get(i)).getStr())) 
				{
					throw rethrow(new EDexiError(RemObjects.Elements.RTL.String.Format("Error parsing \"{0}\"", new Object[]{aStr})));
				}
			}
			i++;
		}
	}
	
	public ArrayList<DexiValueToken> getTokens() {
		return tokens;
	}
	
	/**
	 * Replacing the list does not recompute the delimiter counters or the intervalOperators flag.
	 */
	public void setTokens(ArrayList<DexiValueToken> value) {
		if (value == null) 
		{
			throw new IllegalArgumentException("value");
		}
		tokens = value;
	}
	
	public int getCount() {
		return tokens.size();
	}
	
	public boolean getIntervalOperators() {
		return intervalOperators;
	}
	
	public void setIntervalOperators(boolean value) {
		intervalOperators = value;
	}
	
	public int getIntervalDelimiters() {
		return intervalDelimiters;
	}
	
	public void setIntervalDelimiters(int value) {
		intervalDelimiters = value;
	}
	
	public int getMemberDelimiters() {
		return memberDelimiters;
	}
	
	public void setMemberDelimiters(int value) {
		memberDelimiters = value;
	}
	
	public int getListDelimiters() {
		return listDelimiters;
	}
	
	public void setListDelimiters(int value) {
		listDelimiters = value;
	}
	
	/* Throws a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable passes through, and callers can
		// write throw rethrow(...).
		throw (T) thrown;
	}
}
