package telvovex.mediation;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A listener of any of AdMobMediator's listener types that records each call as a line of text,
 * a RewardedItem as its type and amount.
 */
public class RecordingListener
{
	public static <T> T of(Class<T> type, List<String> calls)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			List<String> values = new ArrayList<>();
			for (Object arg : args)
			{
				values.add(arg instanceof RewardedItem ? ((RewardedItem) arg).getType() + " " + ((RewardedItem) arg).getAmount() : String.valueOf(arg));
			}
			calls.add(method.getName() + "(" + String.join(", ", values) + ")");
			return null;
		}));
	}
}
