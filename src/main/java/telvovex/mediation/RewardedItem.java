/*
 * Carries a rewarded ad's reward type and amount to rewarded-ad listeners.
 */
package telvovex.mediation;

public class RewardedItem 
{
	String _type;
	int _amount;
	
	public RewardedItem(String type, int amount)
	{
		_type = type;
		_amount = amount;
	}
	
	public String getType() { return _type; }
	public int getAmount() { return _amount; }
}
