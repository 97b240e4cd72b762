/*
 * Builds the mine tab: a header with avatar, nickname, VIP card and counters, shortcut rows that
 * open other activities, and a ViewPager2 holding a ring-bill page and the local-ring page.
 * initView wires the tabs, the pager and the click handlers. Each onResume asks the view model to
 * reload counts, collection info and membership, and the LiveData observers then write the results
 * into the views. A feed ad goes into flAd on the first lazy load. EventBus events later show or
 * hide it and set the global ProjectConfig.removeAdFeed flag.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.extension.toDate
import com.jallenia.base.extension.toFormatStringYearMonthDay
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentMineBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.mine.activity.DownloadRingActivity
import com.evnelia.dudu.ui.mine.activity.FavoriteActivity
import com.evnelia.dudu.ui.mine.activity.PersonActivity
import com.evnelia.dudu.ui.mine.activity.RecentlyListenedActivity
import com.evnelia.dudu.ui.mine.activity.SetActivity
import com.evnelia.dudu.ui.mine.viewmodel.MineFragmentViewModel
import com.evnelia.dudu.ui.vip.VipActivity
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerLauncher
import org.greenrobot.eventbus.Subscribe
import unnamed.TimeConverter
import unnamed.UserInfoManager
import unnamed.setBold
import unnamed.setGone
import unnamed.setInvisible
import unnamed.setNormal
import unnamed.parseColorOrDefault
import unnamed.setVisible

class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>() {
    /**
     * Pages for the pager, kept in the same order as tabViews, so index 0 is the ring bill and
     * index 1 the local rings.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabViews = ArrayList<TextView>() // TabView 列表

    /**
     * Index of the page last reported by onPageSelected.
     */
    private var currentPage = 0 // 当前页面
    private lateinit var playerViewModel: PlayerViewModel

    companion object MineFragmentFactory {
        fun newInstance() = MineFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // These observers only render; the loads that feed them are started from onResume.
        mViewModel.getDownRingCountLiveData().observe(this) {
            showDownRingCount(it)
        }
        mViewModel.getRecentlyRingCount().observe(this) {
            showRecentRingCount(it)
        }
        mViewModel.centerInfoLive.observe(this) {
            showCollectCount(it)
        }
        mViewModel.getMemberInfo().observe(this) {
            onMemberInfoChanged(it)
        }
    }

    override fun initView() {
        // Lets the header draw under a transparent status bar with dark icons, with rlMineTitle
        // padded as the title bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.rlMineTitle)
            .init()
        // Scoped to this fragment, so it is a separate instance from the one LocalRingFragment
        // creates for itself.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.run {
            vpContainer.adapter = ViewPager2Adapter()
            fragments.add(MyRingBillFragment())
            fragments.add(LocalRingFragment())

            tabViews.add(tvRingBill)
            tabViews.add(tvLocalRing)

            // A tab's index equals its page index, so a click only moves the pager and
            // onPageSelected does the restyling.
            tabViews.forEachIndexed { index, tabView ->
                tabView.setOnClickListener {
                    onTabClick(index, it)
                }
            }
            vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position

                    // The selected tab turns black and bold and every other tab grey and normal
                    // weight; the size stays 15 in both cases.
                    tabViews.forEachIndexed { index, tabView ->
                        if (position == index) {
                            tabView.setTextColor("#000000".parseColorOrDefault())
                            tabView.setBold()
                            tabView.textSize = 15f
                        } else {
                            tabView.setTextColor("#999999".parseColorOrDefault())
                            tabView.setNormal()
                            tabView.textSize = 15f
                        }
                    }
                }
            })

            llDownload.setOnClickListener {
                onDownloadClick(it)
            }

            llMyCollection.setOnClickListener {
                onFavoriteClick(it)
            }

            llRecentlyListened.setOnClickListener {
                onRecentlyListenedClick(it)
            }

            llSettings.setOnClickListener {
                onSettingsClick(it)
            }

            mCivAvatar.setOnClickListener {
                onAvatarClick(it)
            }
            mSwitchAdolescentMode.setOnClickListener {
                onAdolescentModeClick(it)
            }

        }
    }

    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    /**
     * Delivered on the main thread because it touches views. The flag it sets is global, so other
     * code reading ProjectConfig sees the feed ad as removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.setGone()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Shares its name with the handler above but takes AddAdStartFeed, so EventBus routes by
     * parameter type. It clears the removal flag and loads a new feed ad into flAd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.setVisible()
        adStartFeed(mDataBinding.flAd)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the counters current after the user returns from the
        // download, favorites or recently-listened screens opened below.
        mViewModel.getDownRingCount()
        mViewModel.getRecentlyRing()
        mViewModel.getInfo()
        mViewModel.getVipInfo()
        mDataBinding.tvNickname.text = UserInfoManager.getNickname()

        mDataBinding.run {
            if (UserInfoManager.hasAccount()) {
                tvNickname.text = UserInfoManager.getNickname()
            } else {
                tvNickname.text = UserInfoManager.getNickname()
            }
            // Placeholder and error both use the default avatar, so a missing or failed URL still
            // shows an image.
            Glide.with(mCivAvatar)
                .load(UserInfoManager.getHeadImgUrl())
                .centerCrop()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .into(mCivAvatar)
        }

    }

    private fun showDownRingCount(count: Int?) {
        mDataBinding.tvDownRingCount.text = count.toString()
    }

    private fun showRecentRingCount(count: Int?) {
        mDataBinding.tvRecentRingCount.text = count.toString()
    }

    private fun showCollectCount(centerInfo: CenterInfoBean) {
        // Adds ring and video collections and counts a null or non-numeric value as 0. For
        // example, "3" and null give 3, and "3" and "x" also give 3.
        val collectCount = (centerInfo.ringCollectCounts?.toIntOrNull() ?: 0) + (centerInfo.videoCollectCounts?.toIntOrNull() ?: 0)
        mDataBinding.tvMyCollection.text = collectCount.toString()
    }

    private fun onMemberInfoChanged(member: MemberInfo) {
        mDataBinding.run {
            // 永久VIP用户
            if (1 == member.isForeverVip) {
                showForeverVipState(this)
            }
            // 普通会员VIP用户
            else if (UserInfoManager.isVip()) {
                showVipExpiryState(this, member)
            }
            // 开通VIP状态
            else {
                showVipPromotionState(this)
            }
        }
    }

    /**
     * 显示开通VIP状态
     */
    @SuppressLint("SetTextI18n")
    private fun showVipPromotionState(binding: FragmentMineBinding) {
        binding.run {
            // Used when the member is neither lifetime nor current VIP. It shows the slogan, the
            // description and the action row with an open-now label.
            tvVipTitle.text = "畅听铃声库VIP"
            tvVipDescribe.text = "开通立即享专属特权"
            tvVipDescribe.setVisible()
            tvSubOpen.text = "立即开通"
            tvOpenVipSlogan.setVisible()
            llVipAction.setVisible()
        }
    }


    /**
     * 显示VIP会员有效期
     */
    @SuppressLint("SetTextI18n")
    private fun showVipExpiryState(
        binding: FragmentMineBinding,
        member: MemberInfo
    ) {
        binding.run {
            tvVipTitle.text = "畅听铃声库VIP" + member.vipName + "会员"
            // A missing start or expiry time falls back to "0" before conversion. The description
            // shows the span as start date-end date.
            val startTime = TimeConverter.convert(member.vipStartTime ?: "0").toDate()
            val endTime = TimeConverter.convert(member.vipExpireTime ?: "0").toDate()
            tvVipDescribe.text =
                "会员权益截至日期\n${startTime.toFormatStringYearMonthDay()}-${endTime.toFormatStringYearMonthDay()}"
            // The action row stays visible with a renew label while the slogan is hidden.
            tvSubOpen.text = "立即续费"
            tvOpenVipSlogan.setGone()
            tvVipDescribe.setInvisible()
            llVipAction.setVisible()
        }
    }

    /**
     * 显示永远VIP状态
     */
    @SuppressLint("SetTextI18n")
    private fun showForeverVipState(binding: FragmentMineBinding) {
        binding.run {
            tvVipTitle.text = "畅听铃声库VIP终身会员"
            tvVipDescribe.setInvisible()
            // Hides the action row, so a lifetime member sees no open or renew button.
            llVipAction.setGone()
            tvOpenVipSlogan.setGone()
        }
    }

    private fun onTabClick(position: Int, view: View) {
        mDataBinding.vpContainer.currentItem = position
    }

    private fun onDownloadClick(view: View?) {
        requireContext().startActivity(
            Intent(
                requireContext(),
                DownloadRingActivity::class.java
            )
        )
    }

    private fun onFavoriteClick(view: View?) {
        requireContext().startActivity(
            Intent(
                requireContext(),
                FavoriteActivity::class.java
            )
        )
    }

    private fun onRecentlyListenedClick(view: View?) {
        requireContext().startActivity(
            Intent(
                requireContext(),
                RecentlyListenedActivity::class.java
            )
        )
    }

    private fun onSettingsClick(view: View?) {
        requireContext().startActivity(
            Intent(
                requireContext(),
                SetActivity::class.java
            )
        )
    }

    /**
     * Logged-in users go to their profile and everyone else goes to the login screen.
     */
    private fun onAvatarClick(view: View?) {
        if (UserInfoManager.hasAccount()) {
            startActivity(Intent(requireContext(), PersonActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    private fun onAdolescentModeClick(view: View?) {
        // Reads the adolescent-mode switch stored in MMKV and treats a missing key as false. When
        // the switch is on, the VIP screen is blocked and a toast is shown instead.
        if (MMKVUtil.get("switchAdolescentMode", false) as Boolean) {
            ToastUtil.showShort("未成年人模式下不支持该功能")
        } else {
            startActivity(Intent(requireContext(), VipActivity::class.java))
        }
    }

    /**
     * Returns the fragments already held in the list instead of creating new ones, so the page
     * count and order follow that list.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

    }
}
