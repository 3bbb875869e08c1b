// Stand-in for the GroMore ad SDK's com.bytedance.msdk.api.reward.RewardItem: the reward a
// watched video grants. Never produced here, since no ad fills.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
